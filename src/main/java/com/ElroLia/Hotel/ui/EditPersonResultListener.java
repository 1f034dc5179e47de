/*
 * Applies the server's reply to a rename. On errorCode "00000" with body "true", it writes the new
 * text into the listed person at the captured position and refreshes the adapter. Any other body
 * toasts a failure, and any other error code toasts errorDesc.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.CouponInfo;

import java.util.HashMap;

class EditPersonResultListener implements isLoadDataListener {

    final ConfirmEditPersonListener confirmListener;
    private final int position;
    /**
     * The name typed in the dialog, kept so that the local entry changes only after the server
     * accepts it.
     */
    private final String text;


    EditPersonResultListener(ConfirmEditPersonListener confirmEditPersonListener, int position, String text) {
        this.confirmListener = confirmEditPersonListener;
        this.position = position;
        this.text = text;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void loadComplete(Object object) {
        HashMap<String, Object> data = (HashMap<String, Object>) object;
        if (data.get("errorCode").equals("00000")) {
            if (((String) data.get("body")).equals("true")) {
                ((CouponInfo) this.confirmListener.editClickListener.owner.activity.persons.get(this.position)).name = this.text;
                this.confirmListener.editClickListener.owner.notifyDataSetChanged();
                CustomToast.showToast(this.confirmListener.editClickListener.owner.activity, "修改成功", 1000);
            }
            else {
                CustomToast.showToast(this.confirmListener.editClickListener.owner.activity, "修改失败", 1000);
            }
        }
        else {
            CustomToast.showToast(this.confirmListener.editClickListener.owner.activity,
                    data.get("errorDesc").toString(), 1000);
        }
    }
}
