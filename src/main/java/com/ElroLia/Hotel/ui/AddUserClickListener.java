/*
 * Adds a guest entry to the Enter User list from the text field, after checking that the text is
 * not empty, and refreshes the list.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.CouponInfo;

class AddUserClickListener implements View.OnClickListener{
	final EnterUserActivity activity;
	AddUserClickListener(EnterUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Text that is null or empty is refused with a toast and nothing is added.
		if(activity.inputEdit.getText()==null || activity.inputEdit.getText().toString().equals("")){
			CustomToast.showToast(activity, "无法添加", 1000);
			return;
		}
		// Only name is filled in. No duplicate check is made, so the same name can be added twice.
		CouponInfo c = new CouponInfo();
		c.name=activity.inputEdit.getText().toString();
		activity.users.add(c);
		// The adapter reads activity.users directly, so it must be told of the change to draw the
		// new row.
		activity.adapter.notifyDataSetChanged();
		CustomToast.showToast(activity, "添加成功", 1000);
	}
}
