/*
 * Shows a rename dialog for the person at this row's position, with an EditText prefilled with the
 * current name. The same EditText and position go to ConfirmEditPersonListener, which reads the
 * typed text only when the button is pressed.
 */
package com.ElroLia.Hotel.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ElroLia.Hotel.model.CouponInfo;

/**
 * 编辑常用旅客
 */
class EditPersonClickListener implements View.OnClickListener {

    final CommonlyUsedPersonAdapter owner;
    private final int position;

    EditPersonClickListener(CommonlyUsedPersonAdapter commonlyUsedPersonAdapter, int position) {
        this.owner = commonlyUsedPersonAdapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        final EditText input = new EditText(this.owner.activity);
        input.setText(((CouponInfo) this.owner.persons.get(this.position)).name);
        // Putting the cursor at the end lets editing start after the last character. For a
        // three-character name, the selection index is 3.
        input.setSelection(((CouponInfo) this.owner.persons.get(this.position)).name.length());
        AlertDialog ad = new AlertDialog.Builder(this.owner.activity).setTitle("修改").setView(input)
                .setPositiveButton("确定", new ConfirmEditPersonListener(this, input, this.position))
                .setNegativeButton("取消", new CancelEditPersonListener(this)).create();
        ad.show();
    }
}
