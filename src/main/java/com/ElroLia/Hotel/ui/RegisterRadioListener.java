/*
 * Copies the label of the checked radio button into RegisterActivity_091.defaultSex each time the
 * selection changes.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class RegisterRadioListener implements OnCheckedChangeListener {
	final RegisterActivity_091 activity;
	
	RegisterRadioListener(RegisterActivity_091 activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The id is read from the group and looked up in the activity, which must contain that
		// button.
		int radioButtonId = group.getCheckedRadioButtonId();
		RadioButton rb = (RadioButton) activity.findViewById(radioButtonId);
		activity.defaultSex = rb.getText().toString();
	}
	
}
