/*
 * Keeps the activity's selectedUsers set in step with a checkbox, using the name held in the
 * checkbox's tag.
 */
package com.ElroLia.Hotel.ui;

import android.widget.CompoundButton;

class UserCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
	final UserCheckAdapter adapter;
	UserCheckedChangeListener(UserCheckAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String name = (String) buttonView.getTag();
		if(isChecked){
			adapter.activity.selectedUsers.add(name);
		}else{
			// The contains check makes unchecking a name that is not in the set a no-op.
			if(adapter.activity.selectedUsers.contains(name)){
				adapter.activity.selectedUsers.remove(name);
			}
		}
	}

}
