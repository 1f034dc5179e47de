/*
 * Feeds HotelSaleRoomActivity's sale list. Each row shows one HotelInfo2 from hotels, with its
 * name, recommendIndex, tips, price, whole-number score, star level and logo, and a tap on a row
 * runs a SaleRoomItemClickListener for that position. Row views are inflated once, sized from the
 * screen dimensions in ConstantUtils and kept in a SaleItemHolder stored as the view tag. Recycled
 * rows reuse that holder and only have their content rewritten. Logos load through the activity's
 * imageFetcher, with a default icon shown until the image arrives.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;

public class SaleRoomAdapter2 extends BaseAdapter {
    /**
     * Raw list of HotelInfo2 items, not copied: every call reads it directly, so size and contents
     * are whatever the caller holds at that moment.
     */
    ArrayList hotels;
    /**
     * Used to inflate rows. The click listeners also use it as the context for the loader and for
     * starting the detail activity.
     */
    Context context;
    final HotelSaleRoomActivity activity;

    public SaleRoomAdapter2(HotelSaleRoomActivity activity,Context context,
                            ArrayList list) {
        this. activity= activity;
        hotels = list;
        this.context = context;
    }

    public int getCount() {
        return hotels.size();
    }

    public Object getItem(int position) {
        return hotels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every content field is rewritten on each call, because a recycled view still shows the
     * previous hotel until it is overwritten.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        SaleItemHolder holder;

        // First use of a row view: inflate it, look up each child once, and apply screen-based
        // sizes that stay with the view through all later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.sale_item, null);
            holder = new SaleItemHolder(this);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.layout);
            holder.scoreLayout = (RelativeLayout) convertView
                    .findViewById(R.id.score_layout);
            holder.logoImage = (ImageView) convertView
                    .findViewById(R.id.logo_img);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.hotel_title);
            holder.scoreText = (TextView) convertView.findViewById(R.id.score);
            holder.tipsText = (TextView) convertView.findViewById(R.id.tips);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.centerLayout = (RelativeLayout) convertView
                    .findViewById(R.id.center_layout);
            holder.starImage1 = (ImageView) convertView
                    .findViewById(R.id.star1);
            holder.starImage2 = (ImageView) convertView
                    .findViewById(R.id.star2);
            holder.starImage3 = (ImageView) convertView
                    .findViewById(R.id.star3);
            holder.starImage4 = (ImageView) convertView
                    .findViewById(R.id.star4);
            holder.starImage5 = (ImageView) convertView
                    .findViewById(R.id.star5);
            holder.scoreValueText = (TextView) convertView.findViewById(R.id.txt_score);

            LayoutParams params2 = holder.logoImage.getLayoutParams();
            // The logo is a square one fifth of the screen height on each side; for example, a
            // 2000 px tall screen gives 400 x 400.
            params2.height = ConstantUtils.ScreenHeight / 5 ;
            params2.width = ConstantUtils.ScreenHeight / 5  ;

            LayoutParams params = holder.itemLayout.getLayoutParams();

            // The row gets new LinearLayout parameters whose side margins are one thirtieth of the
            // screen width, for example 36 px on a 1080 px wide screen.
            LinearLayout.LayoutParams pa = new  LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pa.setMargins(ConstantUtils.ScreenWidth / 30, 0, ConstantUtils.ScreenWidth / 30, 0);    //单元横向的间距

            holder.itemLayout.setLayoutParams(pa);

            // Height and width go into the same params object already handed to the row. The row
            // becomes one fifth of the screen tall and the full screen width wide.
            pa.height = ConstantUtils.ScreenHeight / 5  ;
            pa.width = ConstantUtils.ScreenWidth  ;

            LayoutParams params3 = holder.centerLayout.getLayoutParams();
            params3.height = ConstantUtils.ScreenHeight / 5  ;

            holder.centerLayout.setPadding(ConstantUtils.ScreenWidth / 30, 0, 0, 0);
            // On screens at most 700 px wide, the title is capped at two lines and the price text
            // shrinks to size 17.
            if(ConstantUtils.ScreenWidth<=700){
                holder.titleText.setMaxLines(2);
                holder.priceText.setTextSize(17);
            }
            convertView.setTag(holder);
        } else {
            holder = (SaleItemHolder) convertView.getTag();
        }

        holder.titleText.setText(((HotelInfo2) hotels.get(position)).getName());
        holder.titleText.getPaint().setFakeBoldText(true);
        holder.scoreText.setText(((HotelInfo2) hotels.get(position)).recommendIndex);
        holder.tipsText.setText(((HotelInfo2) hotels.get(position)).tips);
        holder.tipsText.setPadding(0, 0, ConstantUtils.ScreenWidth / 30, 0);
        holder.priceText.getPaint().setFakeBoldText(true);
        // "9999999" marks a price that is not shown in the list
        if (((HotelInfo2) hotels.get(position)).getPrice().equals("9999999")) {
            holder.priceText.setText("点击查看");
        } else {
            holder.priceText.setText(((HotelInfo2) hotels.get(position)).getPrice());
        }

        String score = ((HotelInfo2) hotels.get(position)).getScore();
        // The score string is parsed as a float and cut toward zero for display, so "4.7" shows as
        // 4. A non-numeric score throws NumberFormatException, and a null score throws
        // NullPointerException.
        float floatScore = Float.valueOf(score);
        holder.scoreValueText.setText((int) floatScore+"");

        String starLevel = ((HotelInfo2) hotels.get(position)).starLevel;
        // Level n shows the last n star images; for example, 3 shows star3 to star5 and hides
        // star1 and star2. Values outside 0 to 5 match no case and keep whatever visibility the
        // recycled row already had. A non-integer starLevel throws NumberFormatException.
        switch (Integer.valueOf(starLevel)) {
            case 0:
                holder.starImage1.setVisibility(View.GONE);
                holder.starImage2.setVisibility(View.GONE);
                holder.starImage3.setVisibility(View.GONE);
                holder.starImage4.setVisibility(View.GONE);
                holder.starImage5.setVisibility(View.GONE);
                break;
            case 1:
                holder.starImage1.setVisibility(View.GONE);
                holder.starImage2.setVisibility(View.GONE);
                holder.starImage3.setVisibility(View.GONE);
                holder.starImage4.setVisibility(View.GONE);
                holder.starImage5.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.starImage1.setVisibility(View.GONE);
                holder.starImage2.setVisibility(View.GONE);
                holder.starImage3.setVisibility(View.GONE);
                holder.starImage4.setVisibility(View.VISIBLE);
                holder.starImage5.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.starImage1.setVisibility(View.GONE);
                holder.starImage2.setVisibility(View.GONE);
                holder.starImage3.setVisibility(View.VISIBLE);
                holder.starImage4.setVisibility(View.VISIBLE);
                holder.starImage5.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.starImage1.setVisibility(View.GONE);
                holder.starImage2.setVisibility(View.VISIBLE);
                holder.starImage3.setVisibility(View.VISIBLE);
                holder.starImage4.setVisibility(View.VISIBLE);
                holder.starImage5.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.starImage1.setVisibility(View.VISIBLE);
                holder.starImage2.setVisibility(View.VISIBLE);
                holder.starImage3.setVisibility(View.VISIBLE);
                holder.starImage4.setVisibility(View.VISIBLE);
                holder.starImage5.setVisibility(View.VISIBLE);
                break;

        }

        holder.logoImage.setPadding(0, ConstantUtils.ScreenWidth / 30, 0, ConstantUtils.ScreenWidth / 30); // int left, int top, int right,
        // int bottom

        holder.logoImage.setImageResource(R.drawable.default_icon);
        // The default icon set just above stays when imageUrl is null, empty or the literal text
        // "null"; otherwise the fetcher loads the URL into the logo view.
        String imgUrl = ((HotelInfo2) hotels.get(position)).imageUrl;
        if ((((HotelInfo2) hotels.get(position)).imageUrl) != null
                && !(((HotelInfo2) hotels.get(position)).imageUrl).equals("null")
                && !(((HotelInfo2) hotels.get(position)).imageUrl).equals("")) {
            activity.imageFetcher.loadImage(((HotelInfo2) hotels.get(position)).imageUrl, holder.logoImage);
        }

        // A new listener is attached on every bind, so a recycled view always opens the hotel at
        // its current position.
        convertView.setOnClickListener(new SaleRoomItemClickListener(this,position));
        return convertView;
    }
}
