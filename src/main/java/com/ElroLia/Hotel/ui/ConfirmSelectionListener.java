/*
 * Returns the checked guest names to the calling activity and closes the Enter User screen.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

class ConfirmSelectionListener implements View.OnClickListener{
	final EnterUserActivity activity;
	ConfirmSelectionListener(EnterUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An ArrayList of Strings is Serializable, so putExtra can carry it. Its order follows
		// HashSet iteration, not the list order on screen.
		ArrayList d = new ArrayList();
		for(String s:(HashSet<String>)activity.selectedUsers){
			d.add(s);
		}
		Intent intent = new Intent();
		intent.putExtra("data", d);
		// Result code 1 tells the caller that the "data" extra holds the selection.
		activity.setResult(1, intent);
		activity.finish();
	}
}
