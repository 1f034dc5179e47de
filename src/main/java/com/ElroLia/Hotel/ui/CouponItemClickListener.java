/*
 * Toggles a coupon's selection when its marker is tapped, reading the coupon from the view's tag
 * and keeping selectedCoupons in CouponAdapter within the adapter's limit.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.widget.Toast;

import com.ElroLia.Hotel.model.Coupon2;

class CouponItemClickListener implements View.OnClickListener {
	final CouponAdapter adapter;

	CouponItemClickListener(CouponAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.type != 1) {
			Coupon2 coupon = (Coupon2) v.getTag();

			// Once the limit is reached, only new selections are refused with a toast; an already
			// selected coupon passes so it can still be deselected.
			if (this.adapter.isLimitReached()
					&& !this.adapter.isSelected(coupon)) {
				Toast.makeText(this.adapter.context, "已达到最大优惠额度", Toast.LENGTH_LONG).show();
				return;
			}

			if (this.adapter.isSelected(coupon))
				this.adapter.removeSelected(coupon);
			else {
				this.adapter.selectedCoupons.add(coupon);
			}
			this.adapter.notifyDataSetChanged();
		}
	}
}
