/*
 * Feeds the fragment's imageUrls list into a grid of image cells, one HotelImage per cell. It
 * reads both that list and the shared image loader from HotelImageGridFragment, so it must be
 * created after the fragment's onCreate has set them. Cells are recycled through a
 * GridImageViewHolder tag. Each bind either starts a load or clears the image.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelImage;

class GridImageAdapter extends BaseAdapter{
    final HotelImageGridFragment fragment;

    GridImageAdapter(HotelImageGridFragment imageGridFragment) {
        fragment = imageGridFragment;
    }

    @Override
    public int getCount() {
        return fragment.imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageViewHolder holder;
        if (convertView == null)
        {
            holder = new GridImageViewHolder(this);

            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.hotel_img_item, null);
            holder.layout=(RelativeLayout)convertView.findViewById(R.id.layout);
            holder.image = (ImageView)convertView.findViewById(R.id.img);
            //按屏幕宽度计算格子尺寸
            ViewGroup.LayoutParams layoutParams =holder.layout.getLayoutParams();
            // Each cell is half the screen wide. Multiplying before dividing keeps precision in
            // the height: a 1080-wide screen gives cells 540 wide and 1080*412/1098 = 405 high.
            layoutParams.width = ConstantUtils.ScreenWidth/2;
            layoutParams.height =ConstantUtils.ScreenWidth*412/1098;
            convertView.setTag(holder);
        } else
        {
            holder = (GridImageViewHolder)convertView.getTag();
        }
        // Alternates padding by position parity. Even positions get the wider gap on the left and
        // odd positions get it on the right.
        if(position%2==0){
            holder.layout.setPadding(2,1,1,1);
        }else{
            holder.layout.setPadding(1,1,2,1);
        }

        // The literal string "null" counts as a missing url, like Java null or an empty string. In
        // that case the drawable is cleared, so a recycled cell does not keep another cell's
        // image.
        if(((HotelImage)fragment.imageUrls.get(position)).url!=null && !((HotelImage)fragment.imageUrls.get(position)).url.equals("null")
                && !((HotelImage)fragment.imageUrls.get(position)).url.equals("")){
            fragment.imageLoader.loadImage(((HotelImage)fragment.imageUrls.get(position)).url, holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        return convertView;
    }
}
