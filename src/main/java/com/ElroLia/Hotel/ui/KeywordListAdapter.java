/*
 * Adapter that shows a list of keyword strings, one per row, sized from the ConstantUtils screen
 * dimensions. The mode passed in is read by the KeywordClickListener attached to each row, and it
 * decides what a tap does. Rows are inflated anew on every getView call, and convertView is not
 * reused.
 */
package com.ElroLia.Hotel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.util.ArrayList;

public class KeywordListAdapter extends BaseAdapter {
    
    Context context;
    ArrayList keywords;
    int mode;// 1 打开关键字详情 2 返回关键字 3 返回价格 4 返回星级
    
    public KeywordListAdapter(Context context, ArrayList list, int mod) {
        this.context= context;
        keywords = list;
        mode = mod;
    }
    
    public String getKeyword(int position) {
        return (String) keywords.get(position);
    }
    
    @Override
    public int getCount() {
        return keywords.size();
    }
    
    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.keywords_item, null);
        TextView tv = (TextView) view.findViewById(R.id.txt);
        // Screens up to 700 wide get smaller side padding and a fixed text size of 20sp. Width 600
        // gives padding 20 on each side; width 1080 gives 54.
        if(ConstantUtils.ScreenWidth<=700){
            tv.setPadding(ConstantUtils.ScreenWidth / 30, 0, ConstantUtils.ScreenWidth / 30, 0);
            tv.setTextSize(20);
        }else{
            tv.setPadding(ConstantUtils.ScreenWidth / 20, 0, ConstantUtils.ScreenWidth / 20, 0);
        }
        // Keywords must be CharSequence values, matching the String cast in getKeyword.
        tv.setText((CharSequence) keywords.get(position));

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layout);
        ViewGroup.LayoutParams layoutParam = relativeLayout.getLayoutParams();
        // Row height is one eleventh of the screen height with integer division, so 1920 gives
        // 174; the params object is changed in place.
        layoutParam.height = ConstantUtils.ScreenHeight / 11;


        // A new listener for each row binds its position, which mode 4 also uses to work out the
        // star value.
        view.setOnClickListener(new KeywordClickListener(this,position));

        return view;
    }
}
