/*
 * List adapter for the sale-order detail screen. Each row shows one string from items as its time,
 * plus breakfast and price read from the owning SaleOrderActivity's room. getView reuses recycled
 * rows through a SaleOrderItemHolder stored as the view tag, so inflation and view lookups happen
 * only for new rows.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ElroLia.Hotel.R;

import java.util.ArrayList;

class DetailAdapter extends BaseAdapter {
    
    final SaleOrderActivity activity;
    private ArrayList items;
    private String unit;
    
    public DetailAdapter(SaleOrderActivity activ,ArrayList list, String units) {
        activity = activ;
        items = list;
        unit = units;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaleOrderItemHolder holder;
        // A null convertView means there is no recycled row; the holder set as the tag here is
        // what the else branch reads back.
        if (convertView == null) {
            holder = new SaleOrderItemHolder(this);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.sale_order_detial_item, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.breakfastView = (TextView) convertView.findViewById(R.id.breakfast);
            convertView.setTag(holder);
        } else {
            holder = (SaleOrderItemHolder) convertView.getTag();
        }
        // Each item must be a CharSequence, such as a String, or this cast throws
        // ClassCastException.
        holder.timeView.setText((CharSequence) items.get(position));

        // The value 无 is shown as 无早; any other breakfast text is shown as it is, and a null
        // breakfast throws here.
        if(activity.room.breakfast.equals("无"))
            holder.breakfastView.setText("无早");
        else
            holder.breakfastView.setText(activity.room.breakfast);

        // Example: price 300 and unit 2 give the text 300x2.
        holder.priceView.setText("" + activity.room.price + "x" + unit);
        
        return convertView;
    }
}
