/*
 * Builds the rows of a menu list from an array of labels, optionally with one left icon per label.
 * Each call inflates a new row and sizes it from the screen dimensions in ConstantUtils. It also
 * pins the right-hand icon to the right edge and hides the row labelled 分享至朋友圈.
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

import java.util.ArrayList;

public class UserMenuAdapter extends BaseAdapter {
	
	private String[] items;
	private ArrayList icons;
    private Context context;
	
	public UserMenuAdapter(Context context,String[] items){
		this.context = context;
		this.items = items;
		// An empty icon list makes getView skip the left icon entirely.
		this.icons = new ArrayList();
	}
	
	public UserMenuAdapter(Context context,String[] items,ArrayList icons){
		this.context = context;
		this.items = items;
		// When non-empty, icons must hold an Integer drawable id for every label position, or
		// getView fails with an index or cast error.
		this.icons = icons;
	}


	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return this.items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		// convertView is ignored, so a fresh row is inflated on every call.
		View view = LayoutInflater.from(this.context).inflate(R.layout.navi_item, null);
		
		//获得点击区域的layout
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margin and height scale with the screen. On a 720 by 1280 screen, the left margin is
		// 720/20 = 36 and the height is 1280/11 = 116 after integer division.
		params.setMargins(ConstantUtils.ScreenWidth/20, 0, 0, 0);
		layout.setLayoutParams(params);
		layout.getLayoutParams().height = ConstantUtils.ScreenHeight/11;
		
		//获得文字内容View
		TextView text = (TextView) view.findViewById(R.id.txt);
		//获得左边图标View
		ImageView left_navi = (ImageView) view.findViewById(R.id.left_navi);
		//获得右边图标View
		ImageView iv = (ImageView) view.findViewById(R.id.navi);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins(0, 0, ConstantUtils.ScreenWidth/20, 0);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		iv.setLayoutParams(params2);
		if(this.icons.size()>0){
            left_navi.setVisibility(View.VISIBLE);
			left_navi.setBackgroundResource((Integer) this.icons.get(position));
		}
		
		text.setText(this.items[position]);
		if(this.items[position].equals("分享至朋友圈")){
			// Only the inner layout is hidden; the item still counts in getCount, so positions
			// stay aligned with the items array.
			layout.setVisibility(View.GONE);
		}
		return view;
	}

}
