/*
 * Clears the coupon list before requesting page 1, so the loaded page replaces the old entries
 * rather than extending them, and then stops loading.
 */
package com.ElroLia.Hotel.ui;

class CouponRefreshTask implements Runnable {

    final CouponActivity activity;

    CouponRefreshTask(CouponActivity couponActivity) {
        this.activity = couponActivity;
    }

    @Override
    public void run() {
        this.activity.coupons.clear();
        this.activity.loadCoupons(1);
        this.activity.stopLoading();
    }
}
