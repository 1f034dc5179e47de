/*
 * Opens PublicNoticeActivity from the activity held by the owning AboutItemClickListener, passing
 * the notice list from the loader reply as the "list" extra. When the error code is not "00000",
 * it only shows errorDesc in a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class PublicNoticeLoadListener implements isLoadDataListener {

    final AboutItemClickListener owner;

    PublicNoticeLoadListener(AboutItemClickListener aboutItemClickListener) {
        this.owner = aboutItemClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadComplete(Object object) {
        HashMap<String, Object> data = (HashMap<String, Object>) object;
        if (data.get("errorCode").equals("00000")) {
            ArrayList response = (ArrayList) data.get("body");
            // A null body is replaced with an empty list, so the notice screen still opens and
            // receives a list rather than null.
            if (response == null) {
                response = new ArrayList();
            }
            Intent intent = new Intent(this.owner.activity, PublicNoticeActivity.class);
            intent.putExtra("list", response);
            this.owner.activity.startActivity(intent);
        }
        else {
            CustomToast.showToast(this.owner.activity, data.get("errorDesc").toString(), 1000);
        }
    }
}
