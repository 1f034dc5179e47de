/*
 * Binds a list of Coupon2 objects to list rows, drawing each coupon's background from its value
 * and state. Unless type is 1, each row also shows a selection marker that toggles on tap. The
 * adapter owns selectedCoupons. The CouponItemClickListener built in the constructor is shared by
 * every row's marker: it reads isLimitReached and isSelected, changes selectedCoupons, then calls
 * notifyDataSetChanged so getView redraws each marker. Selection is matched by detail.id, not by
 * object identity, so a different Coupon2 instance with the same id counts as selected.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.model.Coupon2;

import java.util.ArrayList;
import java.util.Iterator;

public class CouponAdapter extends BaseAdapter {
	private ArrayList data;
	private LayoutInflater inflater;
	int type;
	/**
	 * Filled and emptied only through the shared click listener and removeSelected; getView reads
	 * it to pick each marker image.
	 */
	public ArrayList selectedCoupons;
	View.OnClickListener clickListener;
	Context context;
	/**
	 * Upper bound for the sum of selected coupon values that isLimitReached compares against.
	 */
	private int maxTotal;

	public CouponAdapter(Context context, ArrayList data, int type,
			int maxTotal) {
		// One listener instance serves every row; it finds the tapped coupon from the tag set in
		// getView.
		this.clickListener = new CouponItemClickListener(this);
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(this.context);
		this.selectedCoupons = new ArrayList();
		this.type = type;
		this.maxTotal = maxTotal;
	}

	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_item, parent, false);
			holder = new ViewHolder(this);
			holder.state = ((ImageView) convertView.findViewById(R.id.img_state));
			holder.background = ((ImageView) convertView
					.findViewById(R.id.img_coupon_background));
			holder.date = ((TextView) convertView.findViewById(R.id.txt_date));
			// Type 1 hides the marker later in getView, so the date gets only 5dp bottom padding;
			// otherwise it also gets 15dp right padding. Padding is set only on inflation because
			// recycled rows keep it.
			if (this.type == 1) {
				holder.date.setPadding(0, 0, 0,
						CommonUtils.dip2px(this.context, 5.0F));
			} else {
				holder.date.setPadding(0, 0,
						CommonUtils.dip2px(this.context, 15.0F),
						CommonUtils.dip2px(this.context, 5.0F));
			}
			holder.state.setOnClickListener(this.clickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Coupon2 coupon = (Coupon2) this.data.get(position);
		// Set on every bind, not only on inflation, because a recycled row shows a different
		// coupon than before.
		holder.state.setTag(coupon);
		StringBuilder sb = new StringBuilder();

		sb.append("有效期至:").append(coupon.detail.validUntil);
		holder.date.setText(sb.toString());

		// A value of "50" picks the fifty drawables and any other value picks the hundred ones;
		// within each, state "2" and "3" pick the used and invalid images and any other state the
		// plain one.
		if ("50".equals(coupon.detail.value)) {
			if ("2".equals(coupon.state)) {
				holder.background.setImageResource(R.drawable.fifty_used);
			} else if ("3".equals(coupon.state)) {
				holder.background.setImageResource(R.drawable.fifty_invalid);
			} else {
				holder.background.setImageResource(R.drawable.fifty);
			}
		} else if ("2".equals(coupon.state)) {
			holder.background.setImageResource(R.drawable.one_hundred_used);
		} else if ("3".equals(coupon.state)) {
			holder.background.setImageResource(R.drawable.one_hundred_invalid);
		} else {
			holder.background.setImageResource(R.drawable.one_hundred);
		}

		// Type 1 rows hide the marker; the click listener also ignores taps when type is 1.
		if (this.type == 1) {
			holder.state.setVisibility(View.GONE);
		} else {
			holder.state.setVisibility(View.VISIBLE);
			if (isSelected(coupon))
				holder.state.setImageResource(R.drawable.selected_state);
			else {
				holder.state.setImageResource(R.drawable.unselected_state);
			}
		}

		return convertView;
	}

	/**
	 * Sums the trimmed integer values of all selected coupons; e.g. selected values 50 and 100
	 * with maxTotal 150 give 150 >= 150, so true. An empty selection sums to 0. A non-numeric
	 * value throws NumberFormatException.
	 */
	final boolean isLimitReached() {
		int total = 0;

		int couponConut = this.selectedCoupons.size();
		for (int i = 0; i < couponConut; i++) {
			Coupon2 coupon = (Coupon2) this.selectedCoupons.get(i);
			total += Integer.valueOf(coupon.detail.value.trim()).intValue();
		}

		return total >= this.maxTotal;
	}

	/**
	 * Linear scan comparing detail.id with equals, so a null id on a selected coupon throws.
	 */
	final boolean isSelected(Coupon2 coupon) {
		Iterator iterator = this.selectedCoupons.iterator();
		while (iterator.hasNext()) {
			Coupon2 c = (Coupon2) iterator.next();
			if (c.detail.id.equals(coupon.detail.id)) {
				return true;
			}
		}
		return false;
	}

	final void removeSelected(Coupon2 coupon) {
		Iterator iterator = this.selectedCoupons.iterator();
		while (iterator.hasNext()) {
			Coupon2 c = (Coupon2) iterator.next();
			if (c.detail.id.equals(coupon.detail.id)) {
				// The loop breaks right after removing, so the iterator is never advanced over the
				// changed list and only the first match goes.
				this.selectedCoupons.remove(c);
				break;
			}
		}
	}
}
