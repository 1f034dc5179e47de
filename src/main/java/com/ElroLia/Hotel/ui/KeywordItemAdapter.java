/*
 * Shows the activity's tag2List as text rows, reading the activity's list directly on every call,
 * so the row count and the content follow the list's current contents. Each row is formatted as a
 * quoted name, a colon, then the value.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.RecommendTag;

class KeywordItemAdapter extends BaseAdapter {
	final RecommendCActivity activity;
	KeywordItemAdapter(RecommendCActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tag2List.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tag2List.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// The styling (text colour, padding, hidden image, smaller text on narrow screens) is
		// applied only when a view is inflated, and reused views keep it through the holder in the
		// tag.
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.keywords_item, null);
			holder.image = (ImageView)convertView.findViewById(R.id.img);
			holder.title = (TextView)convertView.findViewById(R.id.txt);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout);
			holder.title.setTextColor(activity.getResources().getColor(R.color.content_black));
			// The padding scales with screen width; a width of 720 gives 24 on the left and right
			// and 12 on the top and bottom.
			holder.layout.setPadding(ConstantUtils.ScreenWidth/30,  ConstantUtils.ScreenWidth/60,  ConstantUtils.ScreenWidth/30,  ConstantUtils.ScreenWidth/60);
			holder.image.setVisibility(View.GONE);
			// Screens 700 or narrower get text size 18, in the setTextSize default unit of sp.
			if(ConstantUtils.ScreenWidth<=700){
				holder.title.setTextSize(18);
			}
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder)convertView.getTag();
		}
		
		// A tag with name a and value 5 shows as "a":5; the element must be a RecommendTag.
		String s = "\"" + ((RecommendTag) activity.tag2List.get(position)).name +"\":"+ ((RecommendTag) activity.tag2List.get(position)).value;
		holder.title.setText(s);
		return convertView;
	}
}
