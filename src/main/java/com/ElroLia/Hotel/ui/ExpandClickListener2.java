/*
 * Toggles one hotel row's description between collapsed height and full height. It records the
 * choice in hotel.expanded, so ExpandTextRunnable restores the same state when the row is bound
 * again.
 */
package com.ElroLia.Hotel.ui;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.model.HotelInfo2;

class ExpandClickListener2 implements View.OnClickListener{
	final HotelListAdapter19 adapter;
	private final HotelViewHolder2 holder;
	private final HotelInfo2 hotel;
	
	ExpandClickListener2(HotelListAdapter19 adapter, HotelViewHolder2 holder,HotelInfo2 hotel) {
		this.adapter=adapter;
		this.holder=holder;
		this.hotel=hotel;
	}

	public void onClick(View view) {
		// Acts only while the expand icon is visible, which ExpandTextRunnable arranges when the
		// text runs past three lines or the hotel is already expanded.
		if (holder.expandIcon.getVisibility() == View.VISIBLE) { 
			if (hotel.expanded==true) {
				holder.expandIcon.setImageResource(R.drawable.expand_icon);
				// The collapsed height comes from the adapter, so every row collapses to the same
				// size.
				holder.descriptionText.getLayoutParams().height = adapter.collapsedHeight;
				hotel.expanded=false;
			} else {
				holder.expandIcon.setImageResource(R.drawable.expanded_icon);
				holder.descriptionText.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				hotel.expanded=true;
			}
		}
	}
}
