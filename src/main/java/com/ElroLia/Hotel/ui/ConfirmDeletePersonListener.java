/*
 * When the delete dialog is confirmed, sends the person at the stored position to the
 * "delete_commonly_user" loader and hands the reply to DeletePersonResultListener with the same
 * position.
 */
package com.ElroLia.Hotel.ui;

import android.content.DialogInterface;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * 确定删除常用旅客
 */
class ConfirmDeletePersonListener implements DialogInterface.OnClickListener {

    final DeletePersonClickListener clickListener;
    private final int position;

    ConfirmDeletePersonListener(DeletePersonClickListener deletePersonClickListener, int pos) {
        this.clickListener = deletePersonClickListener;
        this.position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ConstantUtils.task = new AsyncDataLoader(this.clickListener.owner.activity, "delete_commonly_user");
        // The whole person object is passed as the request argument, not just its id.
        ConstantUtils.task.execute(this.clickListener.owner.persons.get(this.position));
        ConstantUtils.task.setLoadDataComplete(new DeletePersonResultListener(this, this.position));
    }
}
