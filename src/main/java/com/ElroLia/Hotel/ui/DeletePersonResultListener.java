/*
 * Applies the server's reply to a delete. Only when errorCode is "00000" and the body string is
 * "true" does it remove the person at the captured position and refresh the adapter. Any other
 * body toasts a failure, and any other error code toasts errorDesc.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.HashMap;

class DeletePersonResultListener implements isLoadDataListener {

    final ConfirmDeletePersonListener confirmListener;
    private final int position;

    DeletePersonResultListener(ConfirmDeletePersonListener confirmDeletePersonListener, int position) {
        this.confirmListener = confirmDeletePersonListener;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadComplete(Object object) {
        HashMap<String, Object> data = (HashMap<String, Object>) object;
        if (data.get("errorCode").equals("00000")) {
            if (((String) data.get("body")).equals("true")) {
                // remove(int) shifts later entries down. Other rows' captured positions match the
                // list again once the adapter rebinds them with new listeners.
                confirmListener.clickListener.owner.activity.persons.remove(position);
                confirmListener.clickListener.owner.notifyDataSetChanged();
                CustomToast.showToast(confirmListener.clickListener.owner.activity, "已删除", 1000);
            }
            else {
                CustomToast.showToast(confirmListener.clickListener.owner.activity, "删除失败", 1000);
            }
        }
        else {
            CustomToast.showToast(confirmListener.clickListener.owner.activity, data.get("errorDesc").toString(), 1000);
        }
    }

}
