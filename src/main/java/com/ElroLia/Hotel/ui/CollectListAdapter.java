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
 * Adapter for the collection list of HotelInfo2 items. Tapping a row loads and opens the hotel,
 * and a long press offers to delete it.
 */
public class CollectListAdapter extends BaseAdapter {

    public CollectListAdapter(HotelCollectActivity hotelcollectactivity, Context context1, ArrayList arraylist) {
        super();
        activity = hotelcollectactivity;
        items = arraylist;
        context = context1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when an item is removed.
        return (long) i;
    }
    
    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        CollectViewHolder collectviewholders;
        if (view == null) {
            // Sizes are set only when a row is first inflated. Recycled rows keep what was applied
            // here.
            view = LayoutInflater.from(context).inflate(R.layout.collect_xlist_item, null);
            collectviewholders = new CollectViewHolder(this);
            collectviewholders.itemLayout = (RelativeLayout) view.findViewById(R.id.layout);
            collectviewholders.scoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
            collectviewholders.logoImage = (ImageView) view.findViewById(R.id.logo_img);
            collectviewholders.titleText = (TextView) view.findViewById(R.id.hotel_title);
            collectviewholders.scoreText = (TextView) view.findViewById(R.id.score);
            collectviewholders.tipsText = (TextView) view.findViewById(R.id.tips);
            collectviewholders.priceText = (TextView) view.findViewById(R.id.price);
            collectviewholders.centerLayout = (RelativeLayout) view.findViewById(R.id.center_layout);
            collectviewholders.star1Image = (ImageView) view.findViewById(R.id.star1);
            collectviewholders.star2Image = (ImageView) view.findViewById(R.id.star2);
            collectviewholders.star3Image = (ImageView) view.findViewById(R.id.star3);
            collectviewholders.star4Image = (ImageView) view.findViewById(R.id.star4);
            collectviewholders.star5Image = (ImageView) view.findViewById(R.id.star5);
            // The logo is a square one fifth of the screen height, e.g. 1920 px high gives 384 x
            // 384.
            android.view.ViewGroup.LayoutParams layoutparams = collectviewholders.logoImage.getLayoutParams();
            layoutparams.height = ConstantUtils.ScreenHeight / 5;
            layoutparams.width = ConstantUtils.ScreenHeight / 5;
            android.view.ViewGroup.LayoutParams layoutparams1 = collectviewholders.itemLayout.getLayoutParams();
            // Wrap-content params with side margins of one fortieth of the screen width, e.g. 27
            // px on a 1080 px wide screen.
            android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams2.setMargins(ConstantUtils.ScreenWidth / 40, 0, ConstantUtils.ScreenWidth / 40, 0);
            collectviewholders.itemLayout.setLayoutParams(layoutparams2);
            layoutparams2.height = ConstantUtils.ScreenHeight / 5;
            layoutparams2.width = ConstantUtils.ScreenWidth;
            // The centre block is as tall as the logo.
            collectviewholders.centerLayout.getLayoutParams().height = ConstantUtils.ScreenHeight / 5;
            view.setTag(collectviewholders);
        } else {
            collectviewholders = (CollectViewHolder) view.getTag();
        }
           
        collectviewholders.titleText.setText(((HotelInfo2)items.get(i)).getName());
        // The score section is always hidden in this list.
        collectviewholders.scoreLayout.setVisibility(View.GONE);
        collectviewholders.tipsText.setText(((HotelInfo2)items.get(i)).tips);
        // A lowest price of "-1" shows a "tap to view" prompt instead of a price. Any other value
        // is shown with the "起" (from) suffix.
        if(((HotelInfo2)items.get(i)).price.equals("-1")){
        	collectviewholders.priceText.setText("点击查看");
        }else{
        	collectviewholders.priceText.setText(((HotelInfo2)items.get(i)).price+"起");
        }
        // Stars are revealed from star5 backwards, so a level of 3 shows star3 to star5 and hides
        // star1 and star2. Values outside 0 to 5 match no case and change no star. A non-numeric
        // starLevel throws NumberFormatException.
        switch(Integer.valueOf(((HotelInfo2)items.get(i)).starLevel)){
        case 0:
            collectviewholders.star1Image.setVisibility(View.GONE);
            collectviewholders.star2Image.setVisibility(View.GONE);
            collectviewholders.star3Image.setVisibility(View.GONE);
            collectviewholders.star4Image.setVisibility(View.GONE);
            collectviewholders.star5Image.setVisibility(View.GONE);
        	break;
        case 1:
            collectviewholders.star1Image.setVisibility(View.GONE);
            collectviewholders.star2Image.setVisibility(View.GONE);
            collectviewholders.star3Image.setVisibility(View.GONE);
            collectviewholders.star4Image.setVisibility(View.GONE);
            collectviewholders.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 2:
            collectviewholders.star1Image.setVisibility(View.GONE);
            collectviewholders.star2Image.setVisibility(View.GONE);
            collectviewholders.star3Image.setVisibility(View.GONE);
            collectviewholders.star4Image.setVisibility(View.VISIBLE);
            collectviewholders.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 3:
            collectviewholders.star1Image.setVisibility(View.GONE);
            collectviewholders.star2Image.setVisibility(View.GONE);
            collectviewholders.star3Image.setVisibility(View.VISIBLE);
            collectviewholders.star4Image.setVisibility(View.VISIBLE);
            collectviewholders.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 4:
            collectviewholders.star1Image.setVisibility(View.GONE);
            collectviewholders.star2Image.setVisibility(View.VISIBLE);
            collectviewholders.star3Image.setVisibility(View.VISIBLE);
            collectviewholders.star4Image.setVisibility(View.VISIBLE);
            collectviewholders.star5Image.setVisibility(View.VISIBLE);
        	break;
        case 5:
            collectviewholders.star1Image.setVisibility(View.VISIBLE);
            collectviewholders.star2Image.setVisibility(View.VISIBLE);
            collectviewholders.star3Image.setVisibility(View.VISIBLE);
            collectviewholders.star4Image.setVisibility(View.VISIBLE);
            collectviewholders.star5Image.setVisibility(View.VISIBLE);
        	break;
        	
        }
        // Reset to the default icon first, so a recycled row never keeps the previous hotel's logo
        // when this hotel has none.
        collectviewholders.logoImage.setImageResource(R.drawable.default_icon);
        // Null, the literal string "null" and the empty string all count as having no logo.
        if(((HotelInfo2)items.get(i)).imageUrl != null && !((HotelInfo2)items.get(i)).imageUrl.equals("null") && !((HotelInfo2)items.get(i)).imageUrl.equals("")){
        	activity.imageLoader.displayImage(((HotelInfo2)items.get(i)).imageUrl, collectviewholders.logoImage);
        }
        // Both listeners are created on every bind so they hold the current position, not the one
        // the recycled view was first built for.
        view.setOnClickListener(new RoomListClickListener(this,i));
        view.setOnLongClickListener(new CollectLongClickListener(this,i));
        return view;
    }

    final HotelCollectActivity activity;
    ArrayList items;
    Context context;

}
