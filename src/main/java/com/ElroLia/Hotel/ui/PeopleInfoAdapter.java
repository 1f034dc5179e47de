/*
 * Supplies count identical guest-input rows for SaleOrderActivity's people list;
 * SaleOrderConfirmListener builds a new one with the chosen room count. Rows carry no data item,
 * so getItem returns null and ids equal positions.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ElroLia.Hotel.R;

class PeopleInfoAdapter extends BaseAdapter {
	
	final SaleOrderActivity activity;
	private Integer count;
	
	

	public PeopleInfoAdapter(SaleOrderActivity activity, Integer count) {
		this.activity = activity;
		this.count = count;
	}
	
	@Override
	public int getCount() {
		// count is unboxed here, so the Integer given to the constructor must not be null.
		return count;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup group) {
		InputRowHolder holder;		
		if (v == null) {
			holder = new InputRowHolder(this);
			v = LayoutInflater.from(activity).inflate(R.layout.people_item, null);
			holder.input = (EditText) v.findViewById(R.id.edt_customer);
			
			holder.container = (LinearLayout) v.findViewById(R.id.mark);
			
			v.setTag(holder);
		} else {
			holder = (InputRowHolder) v.getTag();
		}
		// The mark container is hidden only on the first row; because rows are recycled, each bind
		// sets visibility both ways, otherwise a reused first row would keep it hidden.
		if (pos == 0) {
			holder.container.setVisibility(View.GONE);
		} else {
			holder.container.setVisibility(View.VISIBLE);
		}
		return v;
	}
}
