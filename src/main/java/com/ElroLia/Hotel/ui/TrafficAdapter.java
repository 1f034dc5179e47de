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

/**
 * Lists stops (Point items) with their distances in kilometres for the hotel content screen.
 */
class TrafficAdapter extends BaseAdapter {

    public TrafficAdapter(HotelContentDetialActivity hotelcontentdetialactivity, ArrayList arraylist)
    {
        super();
        activity = hotelcontentdetialactivity;
        stops = arraylist;
    }

    @Override
    public int getCount()
    {
        return stops.size();
    }

    @Override
    public Object getItem(int i)
    {
        return stops.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        TrafficViewHolder trafficviewholders;
        // Padding and height are applied only on inflation. Recycled rows keep them.
        if(view == null)
        {
        	trafficviewholders = new TrafficViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.traffic_item, null);
            trafficviewholders.stopText = (TextView)view.findViewById(R.id.stop);
            trafficviewholders.distanceText = (TextView)view.findViewById(R.id.distance);  
            trafficviewholders.layout = (RelativeLayout)view.findViewById(R.id.layout);
            // Side padding is one fortieth of the screen width and row height is 6% of the screen
            // height. On 1080 x 1920 that gives 27 px padding and 115 px height, since integer
            // division drops the .2.
            trafficviewholders.layout.setPadding(ConstantUtils.ScreenWidth/40, 0, ConstantUtils.ScreenWidth/40, 0);
            trafficviewholders.layout.getLayoutParams().height = ConstantUtils.ScreenHeight*6/100;
            view.setTag(trafficviewholders);
        } else
        {
        	trafficviewholders = (TrafficViewHolder)view.getTag();
        }
        trafficviewholders.stopText.setText(((Point)stops.get(i)).name);
        // The distance is printed as is with "公里" (km) appended, e.g. 1.5 becomes "1.5公里".
        trafficviewholders.distanceText.setText((new StringBuilder(String.valueOf(((Point)stops.get(i)).distance))).append("公里").toString());
        trafficviewholders.distanceText.setTextColor(activity.getResources().getColor(R.color.light_blue_color));
        return view;
    }

    final HotelContentDetialActivity activity;
    ArrayList stops;

}
