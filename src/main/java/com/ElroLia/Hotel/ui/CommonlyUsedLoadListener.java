/*
 * Handles the reply of a load started from SettingActivity, which must be a HashMap keyed by
 * errorCode. On code 00000 the list under body is passed as the data extra to
 * CommonlyUsedPersonActivity. Any other code shows errorDesc as a toast and opens nothing.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class CommonlyUsedLoadListener implements isLoadDataListener {

    final SettingActivity activity;

    CommonlyUsedLoadListener(SettingActivity activ) {
        activity = activ;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadComplete(Object data) {
        HashMap<String, Object> data1 = (HashMap<String, Object>) data;
        // If errorCode is absent this throws NullPointerException; every code other than 00000
        // falls to the else branch.
        if (data1.get("errorCode").equals("00000")) {
            ArrayList<Object> usuallyPersonList = (ArrayList<Object>) data1
                    .get("body");
            // A missing body still opens the screen, with an empty list, so the data extra is
            // never null.
            if (usuallyPersonList == null) {
                usuallyPersonList = new ArrayList<>();
            }
            Intent intent = new Intent(activity,
                    CommonlyUsedPersonActivity.class);
            intent.putExtra("data", usuallyPersonList);
            activity.startActivity(intent);

        } else {
            CustomToast.showToast(activity, data1.get("errorDesc").toString(), 1000);
        }
    }
}
