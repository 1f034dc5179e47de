/*
 * When the rename dialog is confirmed, checks the typed name and sends an updated person to the
 * "update_commonly_user" loader. The local list stays untouched until EditPersonResultListener
 * sees a successful reply.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.CouponInfo;

/**
 * 确定修改常用旅客
 */
class ConfirmEditPersonListener implements DialogInterface.OnClickListener {

    final EditPersonClickListener editClickListener;
    private final EditText input;
    private final int position;

    ConfirmEditPersonListener(EditPersonClickListener editPersonClickListener, EditText input,
                                     int position) {
        this.editClickListener = editPersonClickListener;
        this.input = input;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = this.input.getText().toString();
        // An empty name stops here with a toast. Text made only of spaces passes, because the text
        // is not trimmed.
        if (name.equals("")) {
            CustomToast.showToast(this.editClickListener.owner.activity, "修改内容不能为空", 1000);
            return;
        }
        // A new CouponInfo that carries only id, userId and the new name is sent. The listed
        // object therefore keeps its old name unless the server accepts the change.
        CouponInfo person = new CouponInfo();
        person.id = ((CouponInfo) this.editClickListener.owner.persons.get(this.position)).id;
        person.userId = ((CouponInfo) this.editClickListener.owner.persons.get(this.position)).userId;
        person.name = name;
        ConstantUtils.task = new AsyncDataLoader(this.editClickListener.owner.activity, "update_commonly_user");
        ConstantUtils.task.execute(person);
        ConstantUtils.task.setLoadDataComplete(new EditPersonResultListener(this, this.position, name));
    }
}
