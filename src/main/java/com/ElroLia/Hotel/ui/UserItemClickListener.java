/*
 * Toggles a guest row's checkbox when the row itself is tapped.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

class UserItemClickListener implements View.OnClickListener{
	final UserCheckAdapter adapter;
	UserItemClickListener(UserCheckAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The row's tag is its UserItemHolder, set in UserCheckAdapter.getView.
		UserItemHolder holder=(UserItemHolder) v.getTag();
		if(holder.checkBox.isChecked()){
			// setChecked fires UserCheckedChangeListener, which updates the selection set.
			holder.checkBox.setChecked(false);
		}else{
			holder.checkBox.setChecked(true);
		}
	}
}
