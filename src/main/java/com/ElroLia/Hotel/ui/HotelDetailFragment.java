/*
 * Builds and drives a hotel's room list. initViews inflates the layout and wires its listeners,
 * then setDateRange stores the stay dates, shows them with a night count and starts an
 * AsyncDataLoader. When the loader finishes, its RoomLoadListener copies the room types into
 * rawRooms. computeRoomGroups then filters each type's rooms against booking rules for the chosen
 * dates, moves types with no bookable room to the end and writes an average nightly price into
 * each room's remark. Handlers and listeners in the same package read and write the
 * package-private fields here directly, so those fields are shared state.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.PinnedHeaderExpandableListView;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.ToolKit.utils.Logger;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.model.HotelBundle;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;

public class HotelDetailFragment {
    HotelInfo2 hotel;

    private View rootView;
    PinnedHeaderExpandableListView roomList;
    /**
     * rawRooms holds the loader result as given. groupList is rebuilt from it by computeRoomGroups
     * on each load, and both the adapter and the group click listener read it.
     */
    ArrayList rawRooms, groupList;
    RoomListAdapter roomAdapter;
    Context context;
    ImageLoader query;
    String checkInDate, checkOutDate;
    ImageView dividerImage;
    TextView loadingText;

    private int itemHeight;
    /**
     * Rows added by expansions minus rows removed by collapses. It is reset to 0 on each load, and
     * adjustListHeight adds it to the measured height.
     */
    int extraRows;
    /**
     * Mode values for adjustListHeight: collapseMode subtracts the updated rows, and any other
     * value adds them.
     */
    private final int collapseMode = 0;
    private final int expandMode = 1;

    private int selectedGroup = -1;

    private int nightCount;
    private TextView timeText, timeCountText;
    private RelativeLayout changeTimeLayout;
    private String checkInArg, checkOutArg;

    private FrameLayout topGroupLayout;
    private final int maxHeaderGroups = 3;

    /**
     * updateHandler expands the first group on message 3 after a load. scrollHandler resizes the
     * list on messages 0 and 1, with arg1 as the row count.
     */
    Handler updateHandler = new RoomExpandHandler(this), scrollHandler = new RoomScrollHandler(this);

    /**
     * Fields are set before initViews because it ends in setDateRange, which reads the check-in
     * and check-out arguments and passes hotel to the loader.
     */
    public HotelDetailFragment(Context c, HotelInfo2 h, ImageLoader i, String checkIn, String checkOut) {
        context = c;
        hotel = h;
        query = i;
        rawRooms = new ArrayList();
        checkInArg = checkIn;
        checkOutArg = checkOut;
        initViews();

    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.hotel_detial_room_1_9, null);

        roomList = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.room_list);
        topGroupLayout = (FrameLayout) rootView.findViewById(R.id.topGroup);
        // The pinned top-group area and the list header each get their own room_item_1_7
        // inflation, because one View cannot have two parents.
        LayoutInflater.from(context).inflate(R.layout.room_item_1_7, topGroupLayout, true);

        View header = LayoutInflater.from(context).inflate(R.layout.room_item_1_7, null);
        roomList.setHeaderView(header);

        loadingText = (TextView) rootView.findViewById(R.id.loading_txt);
        changeTimeLayout = (RelativeLayout) rootView.findViewById(R.id.change_time);
        timeCountText = (TextView) rootView.findViewById(R.id.time_count);
        timeText = (TextView) rootView.findViewById(R.id.time);
        changeTimeLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 16;
        dividerImage = (ImageView) rootView.findViewById(R.id.x_line);

        roomList.setOnGroupClickListener(new RoomGroupClickListener(this));
        changeTimeLayout.setOnClickListener(new RoomDateClickListener(this));

        // Starts the first room load for the dates given to the constructor.
        setDateRange(checkInArg, checkOutArg);
    }

    /**
     * rawRooms holds one inner list per room type. A room failing any booking rule is dropped
     * unless favorite (always show) is set.
     */
    final void computeRoomGroups() {
        // Days from today's date to check-in, used by the minimum and maximum advance-booking
        // checks.
        int beforeDays = DateUtils.DateMannger().getCountDays(DateUtils.transferLong2DateString(System.currentTimeMillis()), checkInDate);
        long startDateTime = 0;
        long endDateTime = 0;
        // If either date fails to parse, the stack trace is printed, that time stays 0 and
        // filtering goes on with it.
        try {
            startDateTime = DateUtils.transferStringDateToLong("yyyy-MM-dd", checkInDate);
            endDateTime = DateUtils.transferStringDateToLong("yyyy-MM-dd", checkOutDate);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        long curTime = System.currentTimeMillis();

        int length = rawRooms.size();
        groupList = new ArrayList();

        for (int i = 0; i < length; i++) {
            HotelBundle group = new HotelBundle();
            // Each inner list must hold at least one room, or get(0) throws. The group header
            // starts as a copy of the first raw room.
            group.hotel = new HotelInfo((HotelInfo) ((ArrayList) rawRooms.get(i)).get(0));
            // A copy, so the removals below leave rawRooms unchanged for the next
            // computeRoomGroups.
            group.rooms = new ArrayList((Collection) rawRooms.get(i));

            for (int j = 0; j < group.rooms.size(); j++) {
                HotelInfo room = (HotelInfo) group.rooms.get(j);

                Logger.d("ZH", "Status：" + room.thumbnail);
                // 拿到当前类型房的所有数据放到备选列表中，依次查看当前时间是否满足各个约束条件，若不满足就将该房间 移除
                if (room.thumbnail.equals("Close") || !CommonUtils.isFitNightsRequired(nightCount, room) || !CommonUtils.isFitMinAdvancedBookingOffset(beforeDays, room)
                        || !CommonUtils.isFitLengthOfStay(nightCount, room) || !CommonUtils.isFitMaxAdvancedBookingOffset(beforeDays, room)
                        || !CommonUtils.isFitDateRestriction(startDateTime, endDateTime, curTime, room) || !CommonUtils.isFitLaterReserveTime(curTime, room)) {
                    if (!room.favorite) {
                        group.rooms.remove(j);
                        // Removal shifts later rooms down one place, so j steps back to check the
                        // room that moved into slot j.
                        j--;
                    }
                }
            }

            groupList.add(group);
        }

        // 将无可订房间的分组移到末尾，并计算各房间的平均价格

        ArrayList reserveGroups = new ArrayList();
        // Groups left with no rooms go to reserveGroups, and i steps back after each removal for
        // the same reason as j above.
        for (int i = 0; i < groupList.size(); i++) {
            HotelBundle group = (HotelBundle) groupList.get(i);
            if (group.rooms.size() == 0) {
                reserveGroups.add(group);
                groupList.remove(i);
                i--;
            } else {
                for (HotelInfo room : (ArrayList<HotelInfo>) group.rooms) {
                    float sum = 0;
                    int listLen = room.dailyPrices.size();

                    for (int k = 0; k < listLen; k++) {
                        if (room.excludedNights != null && room.excludedNights.contains((Integer) k)) {
                            continue;
                        }
                        // Each price must be a numeric string; a non-numeric one makes
                        // Integer.valueOf throw NumberFormatException.
                        sum += Integer.valueOf((String) room.dailyPrices.get(k));
                    }
                    // The sum skips excluded nights, but the divisor counts every night. Example:
                    // prices 300, 400 and 500 with night 1 excluded give 800 / 3, stored as "267".
                    // An empty price list gives 0/0, a float NaN, which Math.round turns into 0.
                    room.remark = Math.round(sum / room.dailyPrices.size()) + "";
                }
            }
        }

        // Appending keeps empty groups in their original order after all bookable ones, so group 0
        // has rooms whenever any group does.
        groupList.addAll(reserveGroups);

        int len = groupList.size();
        for (int i = 0; i < len; i++) {
            HotelBundle group = (HotelBundle) groupList.get(i);
            if (group.rooms.size() > 0) {
                // Headers of bookable groups now copy the first surviving room; empty groups keep
                // the copy of their first raw room.
                group.hotel = new HotelInfo((HotelInfo) group.rooms.get(0));
            }
        }
    }

    /**
     * This use to get the root view of the fragment.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Sets the list height to the sum of every adapter row measured unconstrained, plus itemHeight
     * per extra row, plus one divider per gap. Example: with 3 rows and extraRows 0, an expand
     * with updateRow 2 gives extraRows 2 and 3 - 1 + 2 = 4 divider heights.
     */
    public void adjustListHeight(ListView listView, int mode, int updateRow) {
        ListAdapter adapter = listView.getAdapter();
        // 无适配器时直接返回
        if (null == adapter) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // 列表项视图
            View listItem = adapter.getView(i, null, listView);
            // 计量规则
            listItem.measure(0, 0);
            // 累计ListView高度
            totalHeight += listItem.getMeasuredHeight();
        }

        if (mode == collapseMode) {
            extraRows -= updateRow;
        } else {
            extraRows += updateRow;
        }
        // 设置参数
        params.height = totalHeight + itemHeight * extraRows + listView.getDividerHeight() * (adapter.getCount() - 1 + extraRows);

        // 设置参数
        listView.setLayoutParams(params);
    }

    /**
     * Both the working dates and the argument copies are updated. The night count is computed
     * before the labels and the loader use it. Replacing the first two hyphens turns yyyy-MM-dd
     * into yyyy/MM/dd.
     */
    public void setDateRange(String start, String end) {
        checkInDate = start;
        checkOutDate = end;

        checkInArg = start;
        checkOutArg = end;

        nightCount = DateUtils.DateMannger().getCountDays(checkInDate, checkOutDate);
        String date1, date2;
        date1 = checkInDate.replaceFirst("-", "/").replaceFirst("-", "/");
        date2 = checkOutDate.replaceFirst("-", "/").replaceFirst("-", "/");
        System.out.println(date1 + "-" + date2);
        timeText.setText("入住 " + date1 + "   离开  " + date2);
        timeCountText.setText(" (共" + nightCount + "晚)");

        loadingText.setVisibility(View.VISIBLE);
        ArrayList params = new ArrayList();
        params.add(start);
        params.add(end);
        // The new loader replaces the shared ConstantUtils.task reference. Its completion listener
        // is set after execute, and RoomLoadListener rebuilds the list when data arrives.
        ConstantUtils.task = new AsyncDataLoader(context, "refresh_room", "yes");
        ConstantUtils.task.execute(hotel, params);
        ConstantUtils.task.setLoadDataComplete(new RoomLoadListener(this));
    }
}
