/*
 * Handles a sale room reload. On errorCode "00000" it refills RoomListFragment's roomGroups from
 * the body and sets a new adapter; otherwise it shows errorDesc in a toast.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class SaleLoadListener implements isLoadDataListener {
    final RoomListFragment    saleView;

    SaleLoadListener(RoomListFragment view) {
        saleView = view;
    }

    @Override
    public void loadComplete(Object object) {
        HashMap rst = (HashMap) object;

        if (rst.get("errorCode").equals("00000")) {
            ArrayList list = (ArrayList) rst.get("body");
            saleView.roomGroups.clear();
            // A missing body leaves roomGroups empty rather than keeping the old groups.
            if (list != null) {
                saleView.roomGroups.addAll(list);
            }

            saleView.roomList.setAdapter(new SaleRoomAdapter(saleView));

            // The scroll goes back to the same offset of 20 that initViews uses after setting the
            // first adapter.
            saleView.scrollView.smoothScrollTo(0, 20);

        } else {
            CustomToast.showToast(saleView.context, rst.get("errorDesc").toString(), 1000);
        }
    }
}
