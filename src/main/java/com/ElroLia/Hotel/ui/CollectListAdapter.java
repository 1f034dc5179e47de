/*
 * Binds the favorite hotels (HotelInfo2) into list rows sized from the screen dimensions in
 * ConstantUtils, with the view objects cached in a CollectViewHolder kept as the view tag. Each
 * bind fills name, tips and price, shows a number of star icons matching starLevel and asks the
 * activity's shared imageLoader for the logo. It also attaches a fresh RoomListClickListener and
 * CollectLongClickListener carrying the row position. A tap then loads and opens the hotel's
 * detail, and a long press leads to deletion through a confirm dialog. Those listeners reach back
 * into this adapter's context and items fields.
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

public class CollectListAdapter extends BaseAdapter {

    /**
     * The activity is kept for its imageLoader; items is used as passed, and the click and delete
     * listeners read it by position.
     */
    public CollectListAdapter(HotelCollectActivity activity, Context context, ArrayList items) {
        super();
        this.activity = activity;
        this.items = items;
        this.context = context;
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
    public View getView(final int position, View view, ViewGroup parent) {
        CollectViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.collect_xlist_item, null);
            holder = new CollectViewHolder(this);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.layout);
            holder.scoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
            holder.logoImage = (ImageView) view.findViewById(R.id.logo_img);
            holder.titleText = (TextView) view.findViewById(R.id.hotel_title);
            holder.scoreText = (TextView) view.findViewById(R.id.score);
            holder.tipsText = (TextView) view.findViewById(R.id.tips);
            holder.priceText = (TextView) view.findViewById(R.id.price);
            holder.centerLayout = (RelativeLayout) view.findViewById(R.id.center_layout);
            holder.star1Image = (ImageView) view.findViewById(R.id.star1);
            holder.star2Image = (ImageView) view.findViewById(R.id.star2);
            holder.star3Image = (ImageView) view.findViewById(R.id.star3);
            holder.star4Image = (ImageView) view.findViewById(R.id.star4);
            holder.star5Image = (ImageView) view.findViewById(R.id.star5);
            // The logo is a square whose side is a fifth of the screen height, for example 1920 /
            // 5 = 384 px.
            android.view.ViewGroup.LayoutParams logoParams = holder.logoImage.getLayoutParams();
            logoParams.height = ConstantUtils.ScreenHeight / 5;
            logoParams.width = ConstantUtils.ScreenHeight / 5;
            // Side margins are a fortieth of the screen width, for example 1080 / 40 = 27 px;
            // height and width are changed after setLayoutParams, and because the row keeps this
            // same params object the new size is still used at the next layout.
            android.widget.LinearLayout.LayoutParams marginParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            marginParams.setMargins(ConstantUtils.ScreenWidth / 40, 0, ConstantUtils.ScreenWidth / 40, 0);
            holder.itemLayout.setLayoutParams(marginParams);
            marginParams.height = ConstantUtils.ScreenHeight / 5;
            marginParams.width = ConstantUtils.ScreenWidth;
            // The center block gets the same height as the row and logo, so all three line up at a
            // fifth of the screen height.
            holder.centerLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 5;
            view.setTag(holder);
        } else {
            holder = (CollectViewHolder) view.getTag();
        }
           
        holder.titleText.setText(((HotelInfo2)items.get(position)).getName());
        holder.scoreLayout.setVisibility(View.GONE);
        holder.tipsText.setText(((HotelInfo2)items.get(position)).tips);
        // A price of "-1" shows a "tap to view" label instead of a figure; any other value is
        // shown with the "起" (from) suffix, for example 298 becomes 298起.
        if(((HotelInfo2)items.get(position)).price.equals("-1")){
        	holder.priceText.setText("点击查看");
        }else{
        	holder.priceText.setText(((HotelInfo2)items.get(position)).price+"起");
        }
        // starLevel is a string parsed with Integer.valueOf, which throws on non-numeric text.
        // Stars fill from star5 backwards: level n shows the last n icons, so 3 shows star3 to
        // star5. A value outside 0 to 5 matches no case and leaves the visibilities the recycled
        // row already had.
        switch(Integer.valueOf(((HotelInfo2)items.get(position)).starLevel)){
        case 0:
            holder.star1Image.setVisibility(View.GONE);
            holder.star2Image.setVisibility(View.GONE);
            holder.star3Image.setVisibility(View.GONE);
            holder.star4Image.setVisibility(View.GONE);
            holder.star5Image.setVisibility(View.GONE);
        	break;
        case 1:
            holder.star1Image.setVisibility(View.GONE);
            holder.star2Image.setVisibility(View.GONE);
            holder.star3Image.setVisibility(View.GONE);
            holder.star4Image.setVisibility(View.GONE);
            holder.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 2:
            holder.star1Image.setVisibility(View.GONE);
            holder.star2Image.setVisibility(View.GONE);
            holder.star3Image.setVisibility(View.GONE);
            holder.star4Image.setVisibility(View.VISIBLE);
            holder.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 3:
            holder.star1Image.setVisibility(View.GONE);
            holder.star2Image.setVisibility(View.GONE);
            holder.star3Image.setVisibility(View.VISIBLE);
            holder.star4Image.setVisibility(View.VISIBLE);
            holder.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 4:
            holder.star1Image.setVisibility(View.GONE);
            holder.star2Image.setVisibility(View.VISIBLE);
            holder.star3Image.setVisibility(View.VISIBLE);
            holder.star4Image.setVisibility(View.VISIBLE);
            holder.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 5:
            holder.star1Image.setVisibility(View.VISIBLE);
            holder.star2Image.setVisibility(View.VISIBLE);
            holder.star3Image.setVisibility(View.VISIBLE);
            holder.star4Image.setVisibility(View.VISIBLE);
            holder.star5Image.setVisibility(View.VISIBLE);
        	break;
        	
        }
        // The default icon is set first so a recycled row does not keep showing the previous
        // hotel's logo while the new one loads.
        holder.logoImage.setImageResource(R.drawable.default_icon);
        // The loader is only called when the url is not null, not the literal text "null" and not
        // empty; otherwise the default icon stays.
        if(((HotelInfo2)items.get(position)).imageUrl != null && !((HotelInfo2)items.get(position)).imageUrl.equals("null") && !((HotelInfo2)items.get(position)).imageUrl.equals("")){
        	activity.imageLoader.displayImage(((HotelInfo2)items.get(position)).imageUrl, holder.logoImage);
        }
        // New listeners are attached on every bind because a recycled row may now stand for a
        // different position.
        view.setOnClickListener(new RoomListClickListener(this,position));
        view.setOnLongClickListener(new CollectLongClickListener(this,position));
        return view;
    }

    final HotelCollectActivity activity;
    ArrayList items;
    Context context;

}
