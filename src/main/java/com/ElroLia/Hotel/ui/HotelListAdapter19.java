/*
 * Binds HotelInfo2 objects into rows of the hotel_list_item_1_9 layout for HotelListActivity_1_9,
 * reusing rows through a HotelViewHolder2 kept in each view's tag. Each bind fills name,
 * whole-number score, comment count, price, star rating, service icons, tags, zone, a distance
 * with a coloured number, and the comment text. The per-hotel expanded flag, collapsedHeight and
 * the expand icon's visibility decide the comment's height. ExpandTextRunnable and
 * ExpandClickListener2 get the same holder and hotel, and a row click goes to
 * RoomListClickListener2.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 酒店列表适配器
 */
public class HotelListAdapter19 extends BaseAdapter {
    Context context;
    final HotelListActivity_1_9 activity;
    /**
     * Height of the collapsed comment text: four times 13sp converted to pixels, computed once
     * from the constructor's context.
     */
    int collapsedHeight;
    private ArrayList hotels;
    /**
     * Groups thousands and keeps one decimal, rounding half up: 1.25 shows as 1.3 and 1234.567 as
     * 1,234.6.
     */
    private DecimalFormat distanceFormat = new DecimalFormat("#,##0.0");

    public HotelListAdapter19(HotelListActivity_1_9 activity, Context context, ArrayList hotels) {
        this.activity = activity;
        this.hotels = hotels;
        this.context = context;
        collapsedHeight = CommonUtils.sp2px(context, 13) * 4;
        distanceFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public int getCount() {
        return this.hotels.size();
    }

    @Override
    public Object getItem(int position) {
        return this.hotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotelViewHolder2 holder = null;
        if (convertView == null) {
            // Lookups run only when no row is offered for reuse.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.hotel_list_item_1_9, null);
            holder = new HotelViewHolder2(this);

            holder.iconImage = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.img_sale_out);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_desc_tag1);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.txt_desc_tag2);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rt_hotel_level);
            holder.priceText = (TextView) convertView.findViewById(R.id.txt_hotel_name);
            holder.oldPriceText = (TextView) convertView.findViewById(R.id.txt_score);
            holder.distanceText = (TextView) convertView.findViewById(R.id.txt_comments);
            holder.starImage = (ImageView) convertView.findViewById(R.id.img_wifi);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.img_park);
            holder.secondImage = (ImageView) convertView.findViewById(R.id.img_swimming);
            holder.thirdImage = (ImageView) convertView.findViewById(R.id.img_pickup);
            holder.fourthImage = (ImageView) convertView.findViewById(R.id.img_gym);
            holder.firstLabel = (TextView) convertView.findViewById(R.id.zone);
            holder.secondLabel = (TextView) convertView.findViewById(R.id.distance);
            holder.thirdLabel = (TextView) convertView.findViewById(R.id.txt_price);
            holder.fourthLabel = (TextView) convertView.findViewById(R.id.txt_start_at);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.txt_comment);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.img_expand);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
            convertView.setTag(holder);
        } else {
            holder = (HotelViewHolder2) convertView.getTag();
        }
        HotelInfo2 hotel = (HotelInfo2) this.hotels.get(position);

        String imageUrl = hotel.imageUrl;
        // Background and placeholder are reset on every bind so a reused row shows defaults until
        // a valid URL loads. The URL must be non-null, not the text null and not empty.
        holder.iconImage.setBackgroundResource(R.drawable.default_icon);
        holder.iconImage.setImageResource(R.drawable.default_img);
        if (imageUrl != null && !imageUrl.equals("null") && !imageUrl.equals("")) {
            activity.imageLoader.loadImage(imageUrl, holder.iconImage);
        }

        //Hotel Name
        holder.priceText.setText(hotel.name);

        //Rating
        String rating = hotel.score;
        // The rating view shows hotel.score as its whole part.
        holder.oldPriceText.setText(toIntText(rating));

        //Comment Count
        String commentCount = hotel.commentCount;
        holder.distanceText.setText(commentCount);

        //Price
        String price = hotel.price;
        // The value 9999999 replaces the price with a view prompt. The next check hides the fourth
        // label for that prompt and shows it for a real price. price must not be null.
        if (price.equals("9999999")) {
            price = "查看";
        }
        holder.thirdLabel.setText(price);
        holder.fourthLabel.setVisibility(price.equals("查看") ? View.GONE : View.VISIBLE);

        //Rating Star
        if (hotel.starLevel != null && !"".equals(hotel.starLevel)) {
            // A null or empty starLevel shows no stars. Any other value
            // must parse as an integer.
            holder.ratingBar.setRating(Integer.valueOf(hotel.starLevel));
        } else {
            holder.ratingBar.setRating(0);
        }

        //Service
        holder.starImage.setVisibility(hotel.wifi.equals("1") ? View.VISIBLE : View.GONE);
        // Like the wifi flag above, each service icon shows only when its flag is exactly 1; any
        // other text hides it, and a null flag throws.
        holder.firstImage.setVisibility(hotel.park.equals("1") ? View.VISIBLE : View.GONE);
        holder.secondImage.setVisibility(hotel.swimming.equals("1") ? View.VISIBLE : View.GONE);
        holder.thirdImage.setVisibility(hotel.pickup.equals("1") ? View.VISIBLE : View.GONE);
        holder.fourthImage.setVisibility(hotel.gym.equals("1") ? View.VISIBLE : View.GONE);

        //Desc Tags
        if (!hotel.tag1.equals("")) {
            // Reached only for a non-empty tag1; an empty tag hides its view, and tag2 follows the
            // same rule.
            holder.titleText.setText(hotel.tag1);
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        if (!hotel.tag2.equals("")) {
            holder.subtitleText.setText(hotel.tag2);
            holder.subtitleText.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }

        //Location
        holder.firstLabel.setText(hotel.zone);

        //Distance
        if (!hotel.distance.trim().equals("") && !"9999999".equals(hotel.distance.trim())) {
            // For a trimmed distance that is neither empty nor 9999999, the value divided by 1000
            // is shown with the kilometre suffix when above 1, and otherwise the raw value is
            // shown with the metre suffix: 1500 shows as 1.5, 850 stays 850.
            Float distance = Float.valueOf(hotel.distance.trim()) / 1000;
            if (distance > 1) {
                final String distanceStr = distanceFormat.format(distance) + "";
                // append after clearing switches the TextView to an editable buffer, which makes
                // the Spannable cast below valid. The red span starts at index 2, after the
                // two-character prefix, and covers only the number.
                holder.secondLabel.setText("");
                holder.secondLabel.append("距您" + distanceStr + "公里");
                ((Spannable) holder.secondLabel.getText()).setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.record_content_red_color)), 2, 2 + distanceStr.length(), 0);
            } else {
                holder.secondLabel.setText("");
                // Here the span length is taken from hotel.distance, the same text that was
                // appended after the prefix.
                holder.secondLabel.append("距您" + hotel.distance + "米");
                ((Spannable) holder.secondLabel.getText()).setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.record_content_red_color)), 2, 2 + hotel.distance.length(), 0);
            }
            holder.secondLabel.setVisibility(View.VISIBLE);
        } else {
            holder.secondLabel.setVisibility(View.GONE);
        }

        //Click Listener
        convertView.setOnClickListener(new RoomListClickListener2(this, hotel));

        //Comment Text
        holder.descriptionText.setText(hotel.commentText);
        //Expandable Text View
        holder.descriptionText.post(new ExpandTextRunnable(this, position, holder, hotel));
        //Default settings
        if (hotel.expanded) {
            // An expanded hotel always shows the icon with the expanded image and lets the text
            // take its full height.
            holder.expandIcon.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageResource(R.drawable.expanded_icon);
            holder.descriptionText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            holder.expandIcon.setImageResource(R.drawable.expand_icon);
            // When collapsed, the text is clipped to collapsedHeight only if the expand icon is
            // already visible. This method does not set that visibility here, so it is left from
            // earlier code run on this holder; with a hidden icon the text keeps its full height.
            if (holder.expandIcon.getVisibility() == View.VISIBLE) {
                holder.descriptionText.getLayoutParams().height = collapsedHeight;
            } else {
                holder.descriptionText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        //Expand Listener
        holder.container.setOnClickListener(new ExpandClickListener2(this, holder, hotel));
        return convertView;
    }

    /**
     * Returns the whole part of a numeric string by truncation: 4.8 gives 4. Null or the text null
     * gives a placeholder; other non-numeric text throws NumberFormatException.
     */
    private String toIntText(String text) {
        String result;
        if (text != null && !"null".equals(text)) {
            double score = Double.valueOf(text);
            result = (int) score + "";
        } else {
            result = "暂无";
        }
        return result;
    }
}
