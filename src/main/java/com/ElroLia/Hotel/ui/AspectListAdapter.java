/*
 * Feeds a ListView the aspects of the owning CommentListView's ScoreItem, reading
 * aspectGroup.aspects on every call so count, items and rows follow that live list. Each row shows
 * the aspect name with its count in parentheses, and tapping the row loads the aspect's details.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.PhoneInfo;

class AspectListAdapter extends BaseAdapter {

    final CommentListView owner;

    AspectListAdapter(CommentListView commentListView) {
        this.owner = commentListView;
    }

    @Override
    public int getCount() {
        return this.owner.aspectGroup.aspects.size();
    }

    @Override
    public Object getItem(int postion) {
        return this.owner.aspectGroup.aspects.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AspectViewHolder holder;
        if (convertView == null) {
            holder = new AspectViewHolder(this);
            view = LayoutInflater.from(this.owner.context).inflate(R.layout.comment_aspect_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
            // Padding is a twentieth of the screen width at the sides and a fifth of itemHeight at
            // top and bottom. For example, a screen 1080 wide with itemHeight 240 gives 54 and 48.
            holder.layout.setPadding((ConstantUtils.ScreenWidth / 20), (this.owner.itemHeight / 5),
                    (ConstantUtils.ScreenWidth / 20), (this.owner.itemHeight / 5));
            holder.layout.getLayoutParams().height = this.owner.itemHeight;
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (AspectViewHolder) view.getTag();
        }

        holder.title.setText(((PhoneInfo) this.owner.aspectGroup.aspects.get(position)).name + "("
                + ((PhoneInfo) this.owner.aspectGroup.aspects.get(position)).count + ")");

        // A fresh listener bound to this position is set on every bind, so a recycled view acts on
        // the row it now shows and not the row it first held.
        view.setOnClickListener(new AspectItemClickListener(this, position));
        return view;
    }

}
