/*
 * Adapts a list of app entries to list_item_data rows. changedData swaps in a new list and
 * refreshes the view. Each bound row shows the entry's icon, name and package, plus a checkbox
 * that is shown only in selection mode and writes its state straight back to the entry.
 */
package com.mycompany.hideno;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row of list_item_data for each app of the list it was last given.
 */
public class MyAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<DataBean> mDatas=new ArrayList<DataBean>();
	// Selection mode: each row shows its checkbox.
	public boolean flage=false;
	// True while the system apps are shown.
	public boolean SYSorUSERS=false;
	public MyAdapter(Context context){
		mContext=context;
	}
	public void changedData(ArrayList<DataBean> datas){
		// The caller's list itself is kept, so getData returns that same list, and later changes
		// to it appear after the next refresh.
		mDatas=datas;
		notifyDataSetChanged();
	}
	public ArrayList<DataBean> getData(){
		return mDatas;
	}
	@Override
	public int getCount(){
		return mDatas.size();
	}
	@Override
	public Object getItem(int position){
		return mDatas.get(position);
	}
	@Override
	public long getItemId(int position){
		return position;
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent){
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.list_item_data,parent,false);
		}
		final DataBean bean=mDatas.get(position);
		((ImageView)convertView.findViewById(R.id.user_head_img)).setImageDrawable(bean.getDrawable());
		((TextView)convertView.findViewById(R.id.text_title)).setText(bean.getAppName());
		((TextView)convertView.findViewById(R.id.text_desc)).setText(bean.getPackagename());
		CheckBox checkbox=(CheckBox)convertView.findViewById(R.id.checkbox_operate_data);
		checkbox.setVisibility(flage ? View.VISIBLE : View.GONE);
		// setChecked does not fire the click listener, so restoring a recycled row's checkbox
		// never changes an entry.
		checkbox.setChecked(bean.isCheck());
		// Each bind sets a new listener that replaces the old one, so a recycled row writes to the
		// entry it now shows.
		checkbox.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				bean.setIsCheck(((CheckBox)view).isChecked());
			}
		});
		return convertView;
	}
}
