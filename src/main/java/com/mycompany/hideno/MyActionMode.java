/*
 * Action-mode callback that hides item1 and item2 in the inflated menu. The remaining item
 * switches MyAdapter between DataBean.systempackages and DataBean.userspackages. setParam must be
 * called with the adapter before that item is clicked.
 */
package com.mycompany.hideno;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class MyActionMode implements ActionMode.Callback {
	private MyAdapter mAdapter;
     public void setParam(MyAdapter adapter){
     	mAdapter=adapter;
     }
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.mainmenu,menu);
		menu.findItem(R.id.item1).setVisible(false);
		menu.findItem(R.id.item2).setVisible(false);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		
		// Returning false tells the framework the menu was not changed.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch(item.getItemId()){
		
			case R.id.item:
			// toggle the list between system and user apps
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
		    default:
			   break;
		}
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {

	}

}
