/*
 * Feeds a PinnedHeaderExpandableListView in which each group is a HotelBundle (a hotel plus its
 * rooms list) and each child is one HotelInfo room. Group rows and the pinned header are bound by
 * the same rules: image, name and a price that switches to the remark value when the stay spans
 * more than one day, greyed out when the hotel has no rooms. Child rows show room details and a
 * booking button styled from the room data, with fresh listeners on every bind. getHeaderState and
 * the click-status map answer the list view's header queries.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.image.ImageLoader;
import com.ElroLia.Hotel.model.HotelBundle;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.ToolKit.UI.PinnedHeaderExpandableListView;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;

import java.util.ArrayList;

public class RoomListAdapter extends BaseExpandableListAdapter implements
		PinnedHeaderExpandableListView.HeaderAdapter {
	Context context;

	private LayoutInflater inflater;

	/**
	 * Raw list whose every element is cast to HotelBundle; group positions index straight into it.
	 */
	private ArrayList groups;

	private ImageLoader imageLoader;

	HotelInfo2 params;

	/**
	 * Day count between startDate and endDate; above 1 the adapter shows remark prices instead of
	 * description prices.
	 */
	private int dayCount;

	String startDate, endDate;

	/**
	 * Per-group click status written through setGroupClickStatus; groups never written read back
	 * as 0.
	 */
	private SparseIntArray groupClickStatus = new SparseIntArray();

	/**
	 * Used only by getHeaderState to ask whether a group is expanded.
	 */
	private PinnedHeaderExpandableListView listView;

	public RoomListAdapter(Context context,
			PinnedHeaderExpandableListView listView, ArrayList groups,
			ImageLoader imageLoader, HotelInfo2 params, String startDate,
			String endDate) {
		super();
		this.context = context;
		this.listView = listView;
		this.groups = groups;
		inflater = LayoutInflater.from(this.context);
		this.imageLoader = imageLoader;
		this.params = params;
		this.startDate = startDate;
		this.endDate = endDate;
		// Computed once here, so later changes to startDate or endDate do not affect it.
		dayCount = DateUtils.DateMannger().getCountDays(this.startDate,
				this.endDate);

	}

	/**
	 * Binds the pinned header with the same data rules as getGroupView, except that the arrow is
	 * always the up arrow.
	 */
	@Override
	public void configureHeader(View header, int groupPosition, int childPosition,
			int alpha) {
		ImageView cover0, cover1;
		ImageView img;
		TextView name, txt_price_mark, txt_price, txt_price_txt;

		cover0 = (ImageView) header.findViewById(R.id.img_cover);

		cover1 = (ImageView) header.findViewById(R.id.img_arrow);
		cover1.setImageResource(R.drawable.hotel_booking_up_arrow);

		img = (ImageView) header.findViewById(R.id.img);
		name = (TextView) header.findViewById(R.id.title);

		txt_price_mark = (TextView) header.findViewById(R.id.price_mark);
		txt_price = (TextView) header.findViewById(R.id.price);

		txt_price_txt = (TextView) header.findViewById(R.id.price_txt);

		HotelBundle bundle = (HotelBundle) groups.get(groupPosition);
		HotelInfo hotel = bundle.hotel;
		// A hotel with no rooms gets the cover image, grey price colours and an INVISIBLE arrow,
		// which still keeps its layout space.
		if (bundle.rooms.size() > 0) {
			cover0.setVisibility(View.GONE);
			txt_price_mark.setTextColor(context.getResources().getColor(
					R.color.room_item_price_text_color));
			txt_price.setTextColor(context.getResources().getColor(
					R.color.room_item_price_text_color));
			txt_price_txt.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v1));
			cover1.setVisibility(View.VISIBLE);
		} else {
			cover0.setVisibility(View.VISIBLE);
			txt_price_mark.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v2));
			txt_price.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v2));
			txt_price_txt.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v2));
			cover1.setVisibility(View.INVISIBLE);
		}

		// The image address is loaded only if it is non-null, not the literal text "null" and not
		// empty; otherwise the default image is shown.
		if (hotel.checkInTime != null && !hotel.checkInTime.equals("null")
				&& !hotel.checkInTime.equals("")) {
			imageLoader.displayImage(hotel.checkInTime, img);
		} else {
			img.setImageResource(R.drawable.default_img);
		}
		name.setText(hotel.longitude);

		txt_price.setText(hotel.description);
		// Example: a three-day stay shows remark when it is non-empty and falls back to
		// description; a one-day stay always shows description.
		if (dayCount > 1) {
			if (hotel.remark != null && !"".equals(hotel.remark)) {
				txt_price.setText(hotel.remark);
			} else {
				txt_price.setText(hotel.description);
			}
		} else {
			txt_price.setText(hotel.description);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Casts the group entry to HotelBundle and indexes its rooms list, so an out-of-range
		// child position throws from the list.
		HotelBundle bundle = (HotelBundle) groups.get(groupPosition);
		return bundle.rooms.get(childPosition);
	}

	/**
	 * Every child and group id is 0, which matches hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row is reused as-is and rebound below, with its views looked up again on each
		// call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.room_detial_list_item_1_7,
					null);
		}

		HotelBundle bundle = (HotelBundle) groups.get(groupPosition);

		HotelInfo room = (HotelInfo) bundle.rooms.get(childPosition);

		TextView price, average, name, bed, breakfast, size, has_wifi, has_window;
		Button btn;

		price = (TextView) convertView.findViewById(R.id.price);
		average = (TextView) convertView.findViewById(R.id.txt_average);
		name = (TextView) convertView.findViewById(R.id.title);
		bed = (TextView) convertView.findViewById(R.id.txt_bed_type);
		breakfast = (TextView) convertView.findViewById(R.id.breakfast);
		size = (TextView) convertView.findViewById(R.id.txt_room_size);
		has_wifi = (TextView) convertView.findViewById(R.id.txt_has_wifi);
		has_window = (TextView) convertView.findViewById(R.id.txt_has_window);
		btn = (Button) convertView.findViewById(R.id.submit_btn);

		// The base name comes from CommonUtils; nameCn codes "14" or "16" add the -现付 suffix,
		// "501" or "502" add -预付, and other codes add nothing.
		String txt_name = CommonUtils.rebuildRoomStaticName(room);

		if (room.nameCn.equals("14") || room.nameCn.equals("16")) {
			txt_name += "-现付";
		} else if (room.nameCn.equals("501") || room.nameCn.equals("502")) {
			txt_name += "-预付";
		}
		name.setText(txt_name);

		// Stays over one day show the average label with the remark price; one-day stays hide it
		// and use description.
		if (dayCount > 1) {
			average.setVisibility(View.VISIBLE);
			price.setText(room.remark);
		} else {
			average.setVisibility(View.GONE);
			price.setText(room.description);
		}

		String txt_breakfast = "";
		// level "1" gives 单早, "2" gives 双早, and null or any other value gives 无早.
		if (room.level != null && room.level.equals("1")) {// 早餐类型
			txt_breakfast += "单早";
		} else if (room.level != null && room.level.equals("2")) {
			txt_breakfast += "双早";
		} else {
			txt_breakfast += "无早";
		}

		// email is parsed with Integer.valueOf and passed to getBedType; null or the text "null"
		// skips the call, and non-numeric text would throw NumberFormatException.
		if (room.email != null && !room.email.equals("null")) {
			bed.setText(CommonUtils.getBedType(Integer.valueOf(room.email)));
		}

		if (txt_breakfast.equals("")) {
			breakfast.setText("");
		} else {
			breakfast.setText(txt_breakfast);
		}
		// website is shown as the room area with a square-metre sign appended.
		size.setText(room.website + "㎡");
		// booked toggles the wifi label, and any score other than "0" shows the window label.
		has_wifi.setVisibility(room.booked ? View.VISIBLE : View.GONE);
		has_window.setVisibility(!room.score.equals("0") ? View.VISIBLE
				: View.GONE);

		// A thumbnail of exactly "Close" styles the button as fully booked with 订完; any other
		// value gives the active 预订 style.
		if (room.thumbnail.equals("Close")) {
			btn.setBackgroundResource(R.drawable.detial_unsubmit_btn);
			btn.setText("订完");
			btn.setTextColor(context.getResources().getColor(R.color.content_black));
		} else {
			btn.setBackgroundResource(R.drawable.btn_room_submit_press);
			btn.setText("预订");
			btn.setTextColor(context.getResources().getColor(android.R.color.white));
		}
		
		// Listeners are attached whatever the booking state, and new ones replace the previous
		// bind's so they refer to this room.
		btn.setOnClickListener(new OrderBookClickListener(this, room));
		convertView.setOnClickListener(new RoomDetailClickListener(this, room));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Negative positions return 0 without touching the list.
		if (groupPosition >= 0) {
			HotelBundle bundle = (HotelBundle) groups.get(groupPosition);
			return bundle.rooms.size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupClickStatus(int groupPosition) {
		if (groupClickStatus.indexOfKey(groupPosition) >= 0) {
			return groupClickStatus.get(groupPosition);
		} else {
			return 0;
		}
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.room_item_1_7, null);
		}
		ImageView cover0, cover1;
		ImageView img;
		TextView name, txt_price_mark, txt_price, txt_price_txt;

		cover0 = (ImageView) convertView.findViewById(R.id.img_cover);

		cover1 = (ImageView) convertView.findViewById(R.id.img_arrow);
		// isExpanded is the expanded flag: up arrow when open, down arrow when closed.
		if (isExpanded) {
			cover1.setImageResource(R.drawable.hotel_booking_up_arrow);
		} else {
			cover1.setImageResource(R.drawable.hotel_booking_down_arrow);
		}

		img = (ImageView) convertView.findViewById(R.id.img);
		name = (TextView) convertView.findViewById(R.id.title);

		txt_price_mark = (TextView) convertView.findViewById(R.id.price_mark);
		txt_price = (TextView) convertView.findViewById(R.id.price);

		txt_price_txt = (TextView) convertView.findViewById(R.id.price_txt);

		HotelBundle bundle = (HotelBundle) groups.get(groupPosition);
		HotelInfo hotel = bundle.hotel;
		// Same empty-hotel styling as configureHeader, so the pinned header and its group row look
		// alike.
		if (bundle.rooms.size() > 0) {
			cover0.setVisibility(View.GONE);
			txt_price_mark.setTextColor(context.getResources().getColor(
					R.color.room_item_price_text_color));
			txt_price.setTextColor(context.getResources().getColor(
					R.color.room_item_price_text_color));
			txt_price_txt.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v1));
			cover1.setVisibility(View.VISIBLE);
		} else {
			cover0.setVisibility(View.VISIBLE);
			txt_price_mark.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v2));
			txt_price.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v2));
			txt_price_txt.setTextColor(context.getResources().getColor(
					R.color.text_title_addr_color_v2));
			cover1.setVisibility(View.INVISIBLE);
		}

		if (hotel.checkInTime != null && !hotel.checkInTime.equals("null")
				&& !hotel.checkInTime.equals("")) {
			imageLoader.displayImage(hotel.checkInTime, img);
		} else {
			img.setImageResource(R.drawable.default_img);
		}
		name.setText(hotel.longitude);

		txt_price.setText(hotel.description);
		if (dayCount > 1) {
			if (hotel.remark != null && !"".equals(hotel.remark)) {
				txt_price.setText(hotel.remark);
			} else {
				txt_price.setText(hotel.description);
			}
		} else {
			txt_price.setText(hotel.description);
		}

		return convertView;
	}

	/**
	 * Worked cases: for a group with 3 rooms, childPosition 2 gives 2, childPosition 0 gives 1,
	 * and childPosition -1 gives 0 when the group is collapsed and 1 when expanded. For a group
	 * with no rooms, count - 1 is -1, so childPosition -1 returns 2 before the collapse check is
	 * reached.
	 */
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return 2;
		} else if (childPosition == -1
				&& !listView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * false tells the list view not to rely on the constant ids returned above.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Stores or overwrites one group's status; nothing here clears entries, so they stay keyed by
	 * position even if the group list changes.
	 */
	@Override
	public void setGroupClickStatus(int groupPosition, int status) {
		groupClickStatus.put(groupPosition, status);
	}

}
