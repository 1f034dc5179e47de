/*
 * Handles the server reply to adding a commonly used person. On a success code it either rejects
 * an unusable id or adds the person to the activity's shared list, refreshes the adapter, clears
 * and hides the input area and shows a toast. Any other code toasts the server's errorDesc.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;
import com.ElroLia.Hotel.model.CouponInfo;

import java.util.HashMap;

class AddCommonlyUsedPersonListener implements isLoadDataListener {

    final CommonlyUsedPersonActivity activity;
    private final CouponInfo person;

    AddCommonlyUsedPersonListener(CommonlyUsedPersonActivity commonlyUsedPersonActivity, CouponInfo couponInfo) {
        this.activity = commonlyUsedPersonActivity;
        this.person = couponInfo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadComplete(Object object) {
        
        // The loader reply is a map with errorCode, errorDesc and body keys, and body is read as a
        // String id.
        HashMap<String, Object> data = (HashMap<String, Object>) object;
        if (data.get("errorCode").equals("00000")) {
            String id = (String) data.get("body");
            // An empty id or the literal text "null" counts as a failed add, so the person is not
            // added to the list.
            if (id.equals("") || id.equals("null")) {
                CustomToast.showToast(this.activity, "添加失败", 1000);
            } else {
                // The id is set before the person is listed, because later edit requests copy the
                // id from the listed entry.
                person.id = id;
                activity.persons.add(person);
                activity.personAdapter.notifyDataSetChanged();
                activity.editText.setText("");
                activity.editLayout.setVisibility(View.GONE);
                CustomToast.showToast(this.activity, "添加成功", 1000);
            }
        }
        else {
            CustomToast.showToast(this.activity, data.get("errorDesc").toString(), 1000);
        }
    }
}
