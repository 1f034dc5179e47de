/*
 * Long-press handler for a favorites row: it shows a confirm-delete dialog whose positive button
 * hands the row position to DeleteConfirmListener and whose negative button does nothing.
 */
package com.ElroLia.Hotel.ui;

import android.app.AlertDialog;
import android.view.View;

class CollectLongClickListener implements View.OnLongClickListener {
    private final int position;

    CollectLongClickListener(CollectListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        (new AlertDialog.Builder(adapter.context)).setTitle("提示")
                .setMessage("确定删除吗？")
                .setPositiveButton("确定", new DeleteConfirmListener(this, position))
                .setNegativeButton("取消", new CancelDialogListener(this))
                        .create().show();
        // consume the long press so the item click does not open the hotel as well
        return true;
    }

    /**
     * Read by the dialog listeners to reach the context and the items list.
     */
    final CollectListAdapter adapter;
}
