/*
 * Lists the sale cities held in ConstantUtils.saleCityList as centred text rows for
 * HotelSaleRoomActivity, each with a SaleCityClickListener bound to its row position. The adapter
 * keeps no copy of the list, so its count and rows follow the shared static list at the moment the
 * list view asks for them.
 */
package com.ElroLia.Hotel.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.SaleCity;

class SaleCityAdapter extends BaseAdapter {
    final HotelSaleRoomActivity activity;

    SaleCityAdapter(HotelSaleRoomActivity saleRoomActivity) {
        activity = saleRoomActivity;
    }

    public int getCount() {
        return ConstantUtils.saleCityList.size();
    }

    public Object getItem(int position) {
        return ConstantUtils.saleCityList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored: every requested row gets a new TextView and a new listener.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView city = new TextView(activity);
        city.setGravity(Gravity.CENTER_HORIZONTAL);
        city.setTextSize(16);
        city.setPadding(0, 20, 0, 20);
        city.setTextColor(activity.getResources().getColor(R.color.text_addr_color_v1));
        city.setText(((SaleCity) ConstantUtils.saleCityList.get(position)).name);
        city.setOnClickListener(new SaleCityClickListener(this,position));

        return city;
    }

}
