/*
 * Renders sale rooms from a RoomListFragment. Row parts are sized from the screen dimensions once,
 * when a row is inflated, and the texts, prices and image are refilled on every bind. A text field
 * holding the string "null" is shown blank. The book button gets a new SaleRoomClickListener bound
 * to the row position on every bind, so a recycled row always books the room it currently shows.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncImageLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.RoomInfo;

/**
 * Binds each entry of parent.roomGroups, cast to RoomInfo, to one sale_room_item row. The row's position
 * indexes that list directly.
 */
class SaleRoomAdapter extends BaseAdapter
{
    final RoomListFragment parent;

    SaleRoomAdapter(RoomListFragment view)
    {
        parent = view;
    }

    public int getCount()
    {
        return parent.roomGroups.size();
    }

    public Object getItem(int position)
    {
        return parent.roomGroups.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup container)
    {
        SaleRoomViewHolder holder;
        if (view == null)
        {
            holder = new SaleRoomViewHolder(this);

            view = LayoutInflater.from(parent.context).inflate(R.layout.sale_room_item, null);
            holder.submitButton = (Button)view.findViewById(R.id.submit_btn);
            holder.priceSum = (TextView)view.findViewById(R.id.price_sum);
            holder.priceText = (TextView)view.findViewById(R.id.price_txt);
            holder.priceOld = (TextView)view.findViewById(R.id.price_old);
            holder.submitPrice = (TextView)view.findViewById(R.id.submit_price);
            holder.submitOldPrice = (TextView)view.findViewById(R.id.submit_old_price);
            holder.image = (ImageView)view.findViewById(R.id.img);
            holder.imageLayout = (RelativeLayout)view.findViewById(R.id.img_layout);
            holder.bodyLayout = (LinearLayout)view.findViewById(R.id.body_layout);
            // Horizontal padding is a fortieth of the screen width on both sides of the body and
            // the bottom bar. A 1080-wide screen gives 27 px.
            int leftPadding = ConstantUtils.ScreenWidth / 40;
            holder.bodyLayout.setPadding(leftPadding, 0, leftPadding, 0);
            holder.bottomLayout = (RelativeLayout)view.findViewById(R.id.bottom_layout);
            holder.bottomLayout.setPadding(leftPadding, 0, leftPadding, 0);
            // The bottom bar is an eighth of the screen width, so a 1080-wide screen gives 135 px.
            holder.bottomLayout.getLayoutParams().height = ConstantUtils.ScreenWidth / 8;
            holder.roomName = (TextView)view.findViewById(R.id.room_name);
            holder.floor = (TextView)view.findViewById(R.id.floor);
            holder.area = (TextView)view.findViewById(R.id.area);
            holder.bed = (TextView)view.findViewById(R.id.bed);
            holder.breakfast = (TextView)view.findViewById(R.id.breakfast);
            holder.people = (TextView)view.findViewById(R.id.people);
            holder.instruction = (TextView)view.findViewById(R.id.instruction);
            // The image area is a quarter of the screen height, so a 1920-high screen gives 480
            // px.
            holder.imageLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 4;
            view.setTag(holder);
        } else
        {
            holder = (SaleRoomViewHolder)view.getTag();
        }
        // floor, bed, area, people and breakfast are compared with equals, so each must be a
        // non-null string. Only the literal "null" is treated as absent.
        holder.roomName.setText(((RoomInfo)parent.roomGroups.get(position)).name);
        if(((RoomInfo)parent.roomGroups.get(position)).floor.equals("null")){
            holder.floor.setText("");
        }else{
            // Unit suffixes are appended to the raw value. For example, floor "5" is shown as "5层"
            // and area "30" as "30平米".
            holder.floor.setText(((RoomInfo)parent.roomGroups.get(position)).floor + "层");
        }
        if(((RoomInfo)parent.roomGroups.get(position)).bed.equals("null")){
            holder.bed.setText("");
        }else{
            holder.bed.setText(((RoomInfo) parent.roomGroups.get(position)).bed);
        }
        if(((RoomInfo)parent.roomGroups.get(position)).area.equals("null")){
            holder.area.setText("");
        }else{
            holder.area.setText(((RoomInfo) parent.roomGroups.get(position)).area + "平米");
        }
        if(((RoomInfo)parent.roomGroups.get(position)).people.equals("null")){
            holder.people.setText("");
        }else{
            holder.people.setText(((RoomInfo)parent.roomGroups.get(position)).people+"人");
        }
        if(((RoomInfo)parent.roomGroups.get(position)).breakfast.equals("null")){
            holder.breakfast.setText("");
        }else{
            holder.breakfast.setText(((RoomInfo) parent.roomGroups.get(position)).breakfast);
        }

        // price and minPrice must be integer strings, or Integer.valueOf throws
        // NumberFormatException. For example, 300 and 260 give a discount of 40.
        int yhprice=(Integer.valueOf(((RoomInfo) parent.roomGroups.get(position))
                .price)-Integer.valueOf(((RoomInfo) parent.roomGroups.get(position)).minPrice));
        // The discount from the step above ends this text. For example, a discount of 40 makes the
        // text end with "最多可抵40元".
        holder.instruction.setText("需提前48小时预订,使用优惠券预订该酒店每1间/夜最多可抵"+yhprice+"元");
        // Fake bold draws the current price and the booking price heavier without needing a bold
        // font.
        holder.priceSum.getPaint().setFakeBoldText(true);
        holder.submitPrice.getPaint().setFakeBoldText(true);
        holder.priceSum.setText(((RoomInfo) parent.roomGroups.get(position)).price);
        holder.priceOld.setText(((RoomInfo) parent.roomGroups.get(position)).oldPrice);
        holder.submitOldPrice.setText(((RoomInfo) parent.roomGroups.get(position)).oldPrice);
        holder.submitPrice.setText(((RoomInfo) parent.roomGroups.get(position)).minPrice);
        // The default icon is set as background first, so a room with no usable url shows that
        // placeholder.
        holder.image.setBackgroundResource(R.drawable.default_icon);
        if (((RoomInfo)parent.roomGroups.get(position)).imageUrl != null && !((RoomInfo)parent.roomGroups.get(position)).imageUrl.equals("null")
                && !((RoomInfo)parent.roomGroups.get(position)).imageUrl.equals("")) {

            // Builds the local path handed to AsyncImageLoader along with the url. The path is a
            // directory from CommonUtils, then "/img/", then a name CommonUtils derives from the
            // url, then ".0".
            String str_cache = CommonUtils.getSuitableDir(parent.context)+"/img/" +
                    CommonUtils.getHttpImgName(((RoomInfo) parent.roomGroups.get(position)).imageUrl)+".0";
            String name = ((RoomInfo) parent.roomGroups.get(position)).imageUrl;
            AsyncImageLoader.getInstance().loadDrawable(name,str_cache, holder.image);
        }
        // A new listener is attached on each bind so that it captures this row's current position.
        holder.submitButton.setOnClickListener(new SaleRoomClickListener(this,position));
        return view;
    }
}
