/*
 * Handles the order query response. When errorCode is "00000" it opens OrderActivity with the
 * orders as "list" and "will_order" as "type"; otherwise it shows errorDesc as a toast. Its field
 * is a UserMenuItemClickListener, whose own activity field supplies the context.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class OrderLoadListener implements isLoadDataListener {
    final UserMenuItemClickListener activity;

    OrderLoadListener(final UserMenuItemClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void loadComplete(Object obj) {
        HashMap resultMap = (HashMap) obj;
        if (resultMap.get("errorCode").equals("00000")) {
            ArrayList orderList = (ArrayList) resultMap.get("body");
            // A null body still opens the screen, with an empty list.
            if (orderList == null) orderList = new ArrayList();
            Intent i = new Intent(activity.activity, OrderActivity.class);
            // The list goes in as a Serializable extra, so its items must be serializable as well.
            i.putExtra("list", orderList);
            i.putExtra("type", "will_order");
            activity.activity.startActivity(i);
        } else {
            CustomToast.showToast(activity.activity, resultMap.get("errorDesc").toString(), 1000);
        }
    }
}
