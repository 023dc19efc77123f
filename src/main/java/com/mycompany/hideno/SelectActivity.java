/*
 * Shows the installed apps in a list, lets the user select several of them, and passes the
 * selected package names to a dialog. DataBean.getInstalledAppList receives mhandler, and
 * MessageHandler builds the adapter on the UI thread when a message arrives, so mAdapter is null
 * until then. Tapping any row toggles mAdapter.flage, which shows the bottom toolbar and hides the
 * floating button; the select-all, clear and invert actions change rows only while flage is true.
 * The search view filters both static package lists and restores the previous list and scroll
 * position when cleared or closed.
 */
package com.mycompany.hideno;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;

import java.util.ArrayList;

public class SelectActivity extends Activity 
{
	private ImageButton fab;
	private ListView listView;
	private MyAdapter mAdapter;
	private ScrollView Scroller;
	private ImageButton rechooseButton;
	private ImageButton cancelButton;
	private ImageButton opreationButton;
	private ImageButton searchButton;
	private ArrayList<DataBean> mDatas;
	private Handler mhandler;
	private LinearLayout linearlayout;
	/**
	 * First visible row, saved when scrolling stops and restored when a search ends.
	 */
	private int listposition = 0;
	/**
	 * Set true when the search view is clicked so that scrolling through search results does not
	 * overwrite listposition; reset to false when the query is emptied or the search view closes.
	 */
	private boolean CanRecordListPosition = false;
	/**
	 * Static and reassigned on each onCreate; PositiveClickListener uses it to clear the stored
	 * tags.
	 */
	private static Control contrl ;
	private static DisableMode dm;
	private ConfchangedReceiver conf;

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listactivity);  
        MyApplication.activitylist.add(SelectActivity.this);
        
		fab = (ImageButton)findViewById(R.id.fab);
        
        listView = (ListView) findViewById(R.id.listActivityListView1);
		Scroller = (ScrollView)findViewById(R.id.listActivityScrollView1);
		rechooseButton = (ImageButton)findViewById(R.id.btn_Revechoose);
		cancelButton = (ImageButton)findViewById(R.id.btn_cancle);
		opreationButton = (ImageButton)findViewById(R.id.btn_opreation);
		searchButton = (ImageButton)findViewById(R.id.btn_search);
        
		//底部工具栏点击事件
		rechooseButton.setOnClickListener(new rechooseClicklistener());
		cancelButton.setOnClickListener(new cancleClicklistener());
		searchButton.setOnClickListener(new searchClicklistener());
		opreationButton.setOnClickListener(new opreationClicklistener());
		
		/*默认隐藏底部工具栏按钮*/
		try{
		 // The toolbar buttons start hidden and become visible only when a list tap switches on
		 // selection mode.
		 rechooseButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		opreationButton.setVisibility(View.GONE);}
		catch(Exception e){Log.d("错",e.getMessage()+e.getCause());}
        
        //接收获取到的app列表信息
        mhandler = new MessageHandler();
        
		//监听listview item的点击事件
        listView.setOnItemClickListener(new listitemOnclicklistener());
		listView.setDivider(getResources().getDrawable(R.drawable.listdivider));
		listView.setOnItemLongClickListener(new listitemlongOnclicklistener());
		listView.setOnScrollListener(new fabbuttonScrolllistener());
        // The adapter is created only when mhandler receives a message, so code that reads
        // mAdapter depends on this call having delivered one.
        DataBean.getInstalledAppList(this, mhandler);
        confchanged();
		contrl = new Control(this);
		autoOpenAccessibilityService(this);
        fab.setOnClickListener(new fabbuttonClickLisenter());
		Root root = Root.getInstance();
		// Runs pm grant through Root for these two permissions; the shell output is ignored.
		root.getShellResult("pm grant com.mycompany.hideno android.permission.RECEIVE_BOOT_COMPLETED");
		root.getShellResult("pm grant com.mycompany.hideno android.permission.WRITE_SECURE_SETTINGS");
		    }
	
	private void confchanged()
	{
		// On Android 6.0 and later without overlay permission, the overlay settings screen is
		// opened and the receiver is not registered, leaving conf null, which onDestroy checks.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(SelectActivity.this)){
			SelectActivity.this.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
		}
		else
		{
			conf = new ConfchangedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		SelectActivity.this.registerReceiver(conf,filter);
		}
	}
	
	
	public void btnSelectAllList(View view)
	{	
		// Each of the three bulk methods reloads mDatas from the adapter and changes nothing
		// unless selection mode is on.
		mDatas=mAdapter.getData();
		if(mAdapter.flage)
		{
		for(int i=0;i<mDatas.size();i++)
		{
			mDatas.get(i).isCheck = true;
		}
		mAdapter.notifyDataSetChanged();
		}
		
	}
	
	public void btnNoList(View view)
	{	 
		mDatas=mAdapter.getData();
        if(mAdapter.flage)  
        {   
        for(int i=0;i<mDatas.size();i++)  
        {   
			mDatas.get(i).isCheck = false;
        }   
        mAdapter.notifyDataSetChanged();  
        }  
		
	}
	
	public void btnfanxuanList(View view)
	{	 
		mDatas=mAdapter.getData();
        if(mAdapter.flage)  
        {   
        for(int i=0;i<mDatas.size();i++)  
        {   
			// Inverts each row, so checks of true, false, true become false, true, false.
			if(mDatas.get(i).isCheck) mDatas.get(i).isCheck = false;
			else mDatas.get(i).isCheck = true;
        }   
        mAdapter.notifyDataSetChanged();  
        }  
		
	}
	
	
	class rechooseClicklistener implements View.OnClickListener
	{
	    public void onClick(View view)
		{
			btnfanxuanList(view);
		}
	}
	
	class cancleClicklistener implements View.OnClickListener
	{
	    public void onClick(View view)
		{
			btnNoList(view);
		}
	}
	
	/**
	 * Returns the package names of checked rows in list order; the result is an empty list, never
	 * null, when selection mode is off or nothing is checked.
	 */
	public ArrayList<String> btnOperateList(View view)
	{	 
		mDatas=mAdapter.getData();

		ArrayList<String> listfordisable = new ArrayList<String>();
		if(mAdapter.flage)  
        {   for(int i=0;i<mDatas.size();i++)  
				if(mDatas.get(i).isCheck)
			{
					listfordisable.add(mDatas.get(i).packagename);
			}
			return listfordisable;
		}
		return listfordisable;
	}
	
	class opreationClicklistener implements View.OnClickListener
	{
	    public void onClick(View view)
		{
		// The dialog receives the list even when it is empty.
		ArrayList<String> operlist = btnOperateList(view);
			new DialogBuilder().showDialog(SelectActivity.this,operlist);

		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		SearchView searchView = (SearchView) menu.findItem(R.id.item1).getActionView();
		searchView.setOnClickListener(new SearchClickListener());
		searchView.setOnQueryTextListener(new QueryTextListener());
		searchView.setOnCloseListener(new SearchCloseListener());

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId()){
			case R.id.item:
				// The menu title holds the state: when it reads "系统应用" the system list is shown
				// and the title switches to offer the user list. SYSorUSERS records which list is
				// shown so that search can restore it.
				if(item.getTitle().equals("系统应用")){
					item.setTitle("用户应用");
					mAdapter.changedData(DataBean.systempackages);
					mAdapter.SYSorUSERS = true;
				}
				else{
					item.setTitle("系统应用");
					mAdapter.changedData(DataBean.userspackages);
					mAdapter.SYSorUSERS = false;
				}
				break;
			case R.id.item2 :
				setDialog();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	private void setDialog()
	{
		AlertDialog.Builder dig = new AlertDialog.Builder(this);
		dig.setTitle("提示");
		dig.setMessage("是否清楚所有设置？");
		dig.setPositiveButton("确定",new PositiveClickListener());
		dig.setNegativeButton("取消",new NegativeClickListener());
		dig.show();
	}
	class changeColor implements	View.OnFocusChangeListener
	{
		public void onFocusChange(View view,boolean isfous)
		{
		}
	   
	}
	private class fabbuttonScrolllistener implements AbsListView.OnScrollListener
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
			switch(scrollState)
			{
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				{
					// The floating button comes back on idle only outside selection mode.
					if(!mAdapter.flage)
					fab.setVisibility(View.VISIBLE);
					if(!CanRecordListPosition)
					listposition = listView.getFirstVisiblePosition();
					break;
				}
				case  AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				{
					
					// Only touch scrolling hides the button; a fling leaves its visibility
					// unchanged.
					fab.setVisibility(View.GONE);
					break;
				}
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
		}
	}

	class searchClicklistener implements View.OnClickListener
	{
		@Override
		public void onClick(View view)
		{
			// Despite the listener name, this button selects every row.
			btnSelectAllList(view);
		}
	}

	class SearchClickListener implements  View.OnClickListener
	{

		@Override
		public void onClick(View view)
		{
			CanRecordListPosition = true;
		}
	}

	private class fabbuttonClickLisenter implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(SelectActivity.this, MainActivity.class);
			SelectActivity.this.startActivity(intent);
		}
	}

	class MessageHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			// The message content is ignored; any message rebuilds the adapter.
			runOnUiThread(new UpdateRunnable());
		}

		/*
		Runnable is pass to UI thread for running.
		*/
		class UpdateRunnable implements Runnable{
			public void run()
			{
				// A new adapter replaces any previous one and always starts on the user package
				// list.
				SelectActivity.this.mAdapter = new MyAdapter(SelectActivity.this);
				mAdapter.changedData(DataBean.userspackages);
				listView.setAdapter(mAdapter);
			}
		}
	}

	class listitemOnclicklistener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent,View view,int position,long id)
		{
			// A tap on any row toggles selection mode; the position is not used and the tapped row
			// is not checked here.
			if(!mAdapter.flage){
				SelectActivity.this.rechooseButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.VISIBLE);
				opreationButton.setVisibility(View.VISIBLE);
			//隐藏悬浮按钮
			fab.setVisibility(View.GONE);	
				//设置flage标志为true
				mAdapter.flage=true;
			}
			else{
				SelectActivity.this.rechooseButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			opreationButton.setVisibility(View.GONE);
			//显示悬浮按钮
			fab.setVisibility(View.VISIBLE);
				//设置flage标志为false
				mAdapter.flage=false;
			}
			
			//刷新列表
			mAdapter.notifyDataSetChanged();
		}
	}

	class listitemlongOnclicklistener implements AdapterView.OnItemLongClickListener
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent,View view,int position,long id)
		{
			// A long press on any row opens the custom action mode bound to the current adapter.
			MyActionMode mode = new MyActionMode();
			mode.setParam(mAdapter);
			startActionMode(mode);
			return true;
		}
	}

	class QueryTextListener implements android.widget.SearchView.OnQueryTextListener
	{
		@Override
		public boolean onQueryTextSubmit(String query)
		{
			return true;
		}

		@Override
		public boolean onQueryTextChange(String newText)
		{
			if(	SelectActivity.this.mAdapter!=null)
			{
				// A non-empty query searches both lists; an empty one restores the normal list.
				if((!newText.equals("")&!newText.equals(null))){

					ArrayList<DataBean> searchPackages = new ArrayList<>();

					// Matches are collected from the user list first, then the system list, using
					// case-sensitive substring tests on app name or package name; for example
					// "cam" matches a package "a.b.camera".
					for(DataBean bean:DataBean.userspackages)
					{
						if(bean.appName.contains(newText)|bean.packagename.contains(newText))
						{
							searchPackages.add(bean);
					}
					}
					for (DataBean bean:DataBean.systempackages)
					{
						if(bean.appName.contains(newText)|bean.packagename.contains(newText))
						{
							searchPackages.add(bean);
						}
						SelectActivity.this.mAdapter.changedData(searchPackages);
					}	
				}else {
					// SYSorUSERS picks the list that was shown before searching, and the saved
					// scroll position is restored.
					if (SelectActivity.this.mAdapter.SYSorUSERS)
						SelectActivity.this.mAdapter.changedData(DataBean.systempackages);
					else
						SelectActivity.this.mAdapter.changedData(DataBean.userspackages);
					listView.setSelection(listposition);
					CanRecordListPosition = false;
				}
			}
			return true;
		}

	}

	class SearchCloseListener implements SearchView.OnCloseListener
	{
		@Override
		public boolean onClose()
		{
			if(SelectActivity.this.mAdapter!=null)
			{
			if(SelectActivity.this.mAdapter.SYSorUSERS)	mAdapter.changedData(DataBean.systempackages);
			else mAdapter.changedData(DataBean.userspackages);
			}
			// Closing search restores the list the same way as clearing the query.
			listView.setSelection(listposition);
			CanRecordListPosition = false;
			return true;
		}
	}

	@Override
	protected void onDestroy()
	{
		// conf stays null when overlay permission was missing at creation, so nothing is
		// unregistered then.
		if(conf!=null) unregisterReceiver(conf);
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	public void autoOpenAccessibilityService(Context context){
		SharedPreferences sp = getSharedPreferences("data",Context.MODE_PRIVATE);
		// Any one of the three stored flags is enough to start the accessibility service; missing
		// keys count as false.
		if (sp.getBoolean("all",false)|sp.getBoolean("st",false)|sp.getBoolean("no",false)){
			OpenAccessibilityService.OpenAccessibilityService(context);
			}
	}

	class PositiveClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Clearing writes empty strings to the four status bar and navigation bar keys through
			// Control.
			contrl.setApptoSp("status_tag","");
			contrl.setApptoSpWM("status_wm_tag","");
			contrl.setApptoSp("navbar_tag","");
			contrl.setApptoSpWM("navbar_wm_tag","");

		}
	}

	class NegativeClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Cancel only dismisses; nothing stored is changed.
			dialog.dismiss();
		}
	}
}
