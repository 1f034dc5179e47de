/*
 * Shows a hotel's sale room list with a date bar. The constructor stores the room groups and
 * dates, and initViews inflates the layout, sets a SaleRoomAdapter and shows the dates without
 * loading anything. A later setDateRange call with reload true fetches new groups through
 * AsyncDataLoader. SaleLoadListener then refills roomGroups in place and resets the adapter.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;

public class RoomListFragment {
    HotelInfo2 hotel;

    private View rootView;

    String startDate;
    String endDate;
    private String inDate;
    private String outDate;

    private TextView nightCountText;
    private TextView dateRangeText;
    private RelativeLayout changeTimeLayout;
    ListView roomList;
    ArrayList roomGroups;

    Context context;
    ScrollView scrollView;

    /**
     * The list is kept by reference, so refills by SaleLoadListener also change the caller's list.
     * initViews runs last because it reads every field set here.
     */
    public RoomListFragment(Context c, HotelInfo2 h, ArrayList list, String start, String end) {
        context = c;
        hotel = h;
        roomGroups = list;
        startDate = start;
        endDate = end;

        initViews();

    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.hotel_detial_sale, null);

        changeTimeLayout = (RelativeLayout) rootView.findViewById(R.id.change_time);
        nightCountText = (TextView) rootView.findViewById(R.id.time_count);
        dateRangeText = (TextView) rootView.findViewById(R.id.time);
        // Date bar height is one sixteenth of the screen height, as in HotelDetailFragment.
        changeTimeLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 16;
        roomList = (ListView) rootView.findViewById(R.id.room_list);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll);

        roomList.setAdapter(new SaleRoomAdapter(this));

        scrollView.smoothScrollTo(0, 20);

        changeTimeLayout.setOnClickListener(new SaleDateClickListener(this));
        // reload is false here, so the groups passed to the constructor are shown without a fetch.
        setDateRange(startDate, endDate, false);

    }

    /**
     * This use to get the root view of the fragment.
     */
    public View getRootView() {
        return rootView;
    }

    public void setDateRange(String start, String end, boolean reload) {
        inDate = start;
        outDate = end;
        startDate = start;
        endDate = end;
        // Day count between the two dates, shown in the label below.
        String num = DateUtils.DateMannger().getCountDays(inDate, outDate) + "";
        String date1, date2;
        // Replacing the first two hyphens turns yyyy-MM-dd into yyyy/MM/dd.
        date1 = inDate.replaceFirst("-", "/").replaceFirst("-", "/");
        date2 = outDate.replaceFirst("-", "/").replaceFirst("-", "/");
        System.out.println(date1 + "-" + date2);
        dateRangeText.setText("入住 " + date1 + "   离开  " + date2);
        nightCountText.setText(" (共" + num + "天)");

        if (reload) {
            // The new loader replaces the shared ConstantUtils.task reference and receives the
            // hotel and both dates.
            ConstantUtils.task = new AsyncDataLoader(context, "sale_room_list_ref");
            ConstantUtils.task.execute(hotel, start, end);
            ConstantUtils.task.setLoadDataComplete(new SaleLoadListener(this));
        }
    }
}
