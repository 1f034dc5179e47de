/*
 * Binds a list of HotelInfo2 objects into rows of the xlist_item layout for HotelListActivity.
 * getView inflates a row only when no view is offered for reuse, caches its child views in a
 * HotelViewHolder stored as the row's tag, and sizes them from the screen size in ConstantUtils.
 * Every call then refills the title, score, distance, price, stars and image from the hotel at
 * that position. Each bound row gets a HotelItemClickListener that starts the room-list load for
 * that hotel.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;

/**
 * 酒店列表适配器
 */
public class HotelListAdapter extends BaseAdapter {
    Context context;
    final HotelListActivity activity;

    ArrayList hotels;

    public HotelListAdapter(HotelListActivity activity, Context context, ArrayList hotels) {
        this.activity = activity;
        this.hotels = hotels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return hotels.size();
    }

    @Override
    public Object getItem(int position) {
        return hotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotelViewHolder hvh = null;
        // Lookups and sizing run only for a newly inflated row; a reused row already carries its
        // holder and its sizes.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xlist_item, null);
            hvh = new HotelViewHolder(this);

            hvh.layout = (RelativeLayout) convertView.findViewById(R.id.layout);

            hvh.scoreLayout = (RelativeLayout) convertView.findViewById(R.id.score_layout);
            hvh.logoImg = (ImageView) convertView.findViewById(R.id.logo_img);
            hvh.hotelTitle = (TextView) convertView.findViewById(R.id.hotel_title);

            hvh.score = (TextView) convertView.findViewById(R.id.score);
            hvh.tips = (TextView) convertView.findViewById(R.id.tips);
            hvh.price = (TextView) convertView.findViewById(R.id.price);
            hvh.distance = (TextView) convertView.findViewById(R.id.distance);
            hvh.centerLayout = (RelativeLayout) convertView.findViewById(R.id.center_layout);
            hvh.star1 = (ImageView) convertView.findViewById(R.id.star1);
            hvh.star2 = (ImageView) convertView.findViewById(R.id.star2);
            hvh.star3 = (ImageView) convertView.findViewById(R.id.star3);
            hvh.star4 = (ImageView) convertView.findViewById(R.id.star4);
            hvh.star5 = (ImageView) convertView.findViewById(R.id.star5);
            hvh.txtScore = (TextView) convertView.findViewById(R.id.txt_score);

            ViewGroup.LayoutParams params = hvh.logoImg.getLayoutParams();
            // The logo is a square one fifth of the screen height; on a 1280-pixel-high screen it
            // is 256 by 256.
            params.height = ConstantUtils.ScreenHeight / 5;
            params.width = ConstantUtils.ScreenHeight / 5;

            params = hvh.layout.getLayoutParams();
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The row spans the full screen width with a side margin of one fortieth of it, 18
            // pixels on a 720-pixel-wide screen, and is one fifth of the screen high like the
            // logo.
            params1.setMargins(ConstantUtils.ScreenWidth / 40, 0, ConstantUtils.ScreenWidth / 40, 0);
            params1.height = ConstantUtils.ScreenHeight / 5;
            params1.width = ConstantUtils.ScreenWidth;
            hvh.layout.setLayoutParams(params1);

            params = hvh.centerLayout.getLayoutParams();
            params.height = ConstantUtils.ScreenHeight / 5;
            // Screens 700 pixels wide or narrower allow two title lines and a price text size of
            // 17; wider screens keep the layout's settings.
            if (ConstantUtils.ScreenWidth <= 700) {
                hvh.hotelTitle.setMaxLines(2);
                hvh.price.setTextSize(17);
            }

            convertView.setTag(hvh);
        } else {
            hvh = (HotelViewHolder) convertView.getTag();
        }

        hvh.hotelTitle.setText(((HotelInfo2) hotels.get(position)).title());
        hvh.score.setText("匹配指数:" + ((HotelInfo2) hotels.get(position)).recommendIndex);

        // The value 9999999 takes the branch that shows placeholder text instead of a number.
        if (((HotelInfo2) hotels.get(position)).distance.equals("9999999")) {
            hvh.distance.setText("暂无距离");
        } else {
            // The distance is divided by 1000 and shown to two decimals: 1234 becomes 1.23. A
            // non-numeric value throws NumberFormatException.
            hvh.distance.setText("距离"
                    + String.format("%.2f", Double.valueOf(Double.valueOf(((HotelInfo2) hotels.get(position)).distance) / 1000))
                    + "公里");
        }

        hvh.tips.setText(((HotelInfo2) hotels.get(position)).tips);
        // The same 9999999 value on the lowest price swaps the price for a tap prompt; otherwise a
        // suffix follows the price.
        if (((HotelInfo2) hotels.get(position)).lowestPrice().equals("9999999")) {
            hvh.price.setText("点击查看");
        } else {
            hvh.price.setText(((HotelInfo2) hotels.get(position)).lowestPrice() + "起");
        }
        // The score is parsed as a float and cut, not rounded, to a whole number: 4.8 shows as 4.
        float score = Float.valueOf(((HotelInfo2) hotels.get(position)).score());
        hvh.txtScore.setText("评分:" + (int) score);

        // Stars fill from star5 leftwards, so a level of 3 shows star3 to star5. starLevel must
        // parse as an integer; a value outside 0 to 5 changes no star, so a reused row keeps the
        // stars it showed before.
        switch (Integer.valueOf(((HotelInfo2) hotels.get(position)).starLevel)) {
            case 0:
                hvh.star1.setVisibility(View.GONE);
                hvh.star2.setVisibility(View.GONE);
                hvh.star3.setVisibility(View.GONE);
                hvh.star4.setVisibility(View.GONE);
                hvh.star5.setVisibility(View.GONE);
                break;
            case 1:
                hvh.star1.setVisibility(View.GONE);
                hvh.star2.setVisibility(View.GONE);
                hvh.star3.setVisibility(View.GONE);
                hvh.star4.setVisibility(View.GONE);
                hvh.star5.setVisibility(View.VISIBLE);
                break;
            case 2:
                hvh.star1.setVisibility(View.GONE);
                hvh.star2.setVisibility(View.GONE);
                hvh.star3.setVisibility(View.GONE);
                hvh.star4.setVisibility(View.VISIBLE);
                hvh.star5.setVisibility(View.VISIBLE);
                break;
            case 3:
                hvh.star1.setVisibility(View.GONE);
                hvh.star2.setVisibility(View.GONE);
                hvh.star3.setVisibility(View.VISIBLE);
                hvh.star4.setVisibility(View.VISIBLE);
                hvh.star5.setVisibility(View.VISIBLE);
                break;
            case 4:
                hvh.star1.setVisibility(View.GONE);
                hvh.star2.setVisibility(View.VISIBLE);
                hvh.star3.setVisibility(View.VISIBLE);
                hvh.star4.setVisibility(View.VISIBLE);
                hvh.star5.setVisibility(View.VISIBLE);
                break;
            case 5:
                hvh.star1.setVisibility(View.VISIBLE);
                hvh.star2.setVisibility(View.VISIBLE);
                hvh.star3.setVisibility(View.VISIBLE);
                hvh.star4.setVisibility(View.VISIBLE);
                hvh.star5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The default icon is set first so a reused row does not show the previous hotel's picture
        // while the new one loads. A URL is loaded only when it is non-null, not the text null and
        // not empty.
        hvh.logoImg.setImageResource(R.drawable.default_icon);
        if (((HotelInfo2) hotels.get(position)).imageUrl != null && !((HotelInfo2) hotels.get(position)).imageUrl.equals("null")
                && !((HotelInfo2) hotels.get(position)).imageUrl.equals("")) {
            activity.imageLoader.loadImage(((HotelInfo2) hotels.get(position)).imageUrl, hvh.logoImg);
        }

        // A new listener is made on every bind, so a reused row opens the hotel now at its
        // position.
        convertView.setOnClickListener(new HotelItemClickListener(this, position));
        return convertView;
    }
}
