/*
 * Opens a confirm dialog for deleting the person at this row's position. The positive button
 * passes the position to ConfirmDeletePersonListener, and the negative button's listener does
 * nothing.
 */
package com.ElroLia.Hotel.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * 删除常用入住人
 */
class DeletePersonClickListener implements View.OnClickListener {

    final CommonlyUsedPersonAdapter owner;
    private final int position;

    DeletePersonClickListener(CommonlyUsedPersonAdapter commonlyUsedPersonAdapter, int position) {
        this.owner = commonlyUsedPersonAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing is removed here; the list changes only after the server reply reports success.
        AlertDialog ad = new AlertDialog.Builder(this.owner.activity).setTitle("提示").setMessage("确定删除吗？")
                .setPositiveButton("确定", new ConfirmDeletePersonListener(this, this.position))
                .setNegativeButton("取消", new CancelDeletePersonListener(this)).create();
        ad.show();
    }
}
