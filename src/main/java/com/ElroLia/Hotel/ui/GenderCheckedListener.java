/*
 * Records the chosen gender on the Edit User Info screen whenever the radio selection changes.
 */
package com.ElroLia.Hotel.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener{
	final EditUserInfoActivity activity;
	GenderCheckedListener(EditUserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		checkedId=group.getCheckedRadioButtonId(); //请特别注意该处要用radiogroup的getCheckedRadioButtonId()方法
	    RadioButton radioButton=(RadioButton)activity.findViewById(checkedId);
		// The button's label text is stored, not its id, so renaming a button changes the stored
		// value.
		activity.sex = radioButton.getText().toString();
	}

}
