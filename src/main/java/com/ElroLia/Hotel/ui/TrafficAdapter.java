/*
 * Shows a hotel's nearby stops (Point objects) as list rows giving the stop name and its distance
 * in kilometres. Rows are inflated from traffic_item only when none is recycled, sized from the
 * screen dimensions in ConstantUtils, and cached in a TrafficViewHolder kept as the view tag. The
 * owning activity supplies both the inflater context and the text color.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.Point;

import java.util.ArrayList;

class TrafficAdapter extends BaseAdapter {

    /**
     * The stops list is kept as passed; rows are read from it by position on each bind.
     */
    public TrafficAdapter(HotelContentDetialActivity activity, ArrayList stops)
    {
        super();
        this.activity = activity;
        this.stops = stops;
    }

    @Override
    public int getCount()
    {
        return stops.size();
    }

    @Override
    public Object getItem(int position)
    {
        return stops.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        TrafficViewHolder holder;
        if(view == null)
        {
        	holder = new TrafficViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.traffic_item, null);
            holder.stopText = (TextView)view.findViewById(R.id.stop);
            holder.distanceText = (TextView)view.findViewById(R.id.distance);  
            holder.layout = (RelativeLayout)view.findViewById(R.id.layout);
            // Side padding is a fortieth of the screen width, for example 1080 / 40 = 27 px.
            holder.layout.setPadding(ConstantUtils.ScreenWidth/40, 0, ConstantUtils.ScreenWidth/40, 0);
            // Row height is 6 percent of the screen height with integer math, for example 1920 * 6
            // / 100 = 115 px.
            holder.layout.getLayoutParams().height = ConstantUtils.ScreenHeight*6/100;
            view.setTag(holder);
        } else
        {
        	holder = (TrafficViewHolder)view.getTag();
        }
        holder.stopText.setText(((Point)stops.get(position)).name);
        // The distance is shown as given with the 公里 (kilometre) suffix, for example 1.2 becomes
        // 1.2公里.
        holder.distanceText.setText(((Point)stops.get(position)).distance + "公里");
        // The color is applied on every bind, not only at inflation.
        holder.distanceText.setTextColor(activity.getResources().getColor(R.color.light_blue_color));
        return view;
    }

    final HotelContentDetialActivity activity;
    ArrayList stops;

}
