/*
 * Appends a page of coupons from the loader reply to the activity's coupon list and refreshes its
 * adapter. When the error code is not "00000", it shows the server's errorDesc in a toast instead.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 优惠页数据加载
 */
class CouponLoadListener implements isLoadDataListener {

    final CouponActivity activity;

    CouponLoadListener(CouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadComplete(Object object) {
        HashMap<String, Object> data = (HashMap<String, Object>) object;
        if (data.get("errorCode").equals("00000")) {
            ArrayList response = (ArrayList) data.get("body");
            // A missing body becomes an empty list, so addAll still runs and the coupons already
            // shown stay as they were.
            if (response == null) {
                response = new ArrayList();
            }
            this.activity.coupons.addAll(response);
            this.activity.adapter.notifyDataSetChanged();
        }
        else {
            CustomToast.showToast(this.activity, data.get("errorDesc").toString(), 1000);
        }
    }
}
