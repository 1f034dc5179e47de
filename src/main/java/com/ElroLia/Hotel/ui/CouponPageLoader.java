/*
 * Stops the CouponActivity loading indicator, then loads the next coupon page if the static page
 * counters in ConstantUtils show more pages; otherwise it shows a short toast.
 */
package com.ElroLia.Hotel.ui;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

class CouponPageLoader implements Runnable {
	final CouponActivity activity;

	CouponPageLoader(CouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.stopLoading();
		// E.g. couponTotalPage 3 and couponPageNO 2 load page 3; with couponPageNO 3 the toast
		// shows instead.
		if (ConstantUtils.couponTotalPage > 1
				&& ConstantUtils.couponTotalPage > ConstantUtils.couponPageNO) {
			activity.loadCoupons(ConstantUtils.couponPageNO + 1);
		} else {
			CustomToast.showToast(activity.getApplicationContext(), "没有更多优惠券",
					1000);
			activity.stopLoading();
		}
	}
}
