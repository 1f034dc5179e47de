/*
 * Binds the owning CommentListView's comments list to comment rows, reading that list on every
 * call. Each row shows the comment content rendered as HTML, a labelled comment time and a
 * labelled source, and gets a click listener.
 */
package com.ElroLia.Hotel.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.DateUtils;
import com.ElroLia.Hotel.model.ContactInfo;

class CommentListAdapter extends BaseAdapter {

    final CommentListView owner;

    CommentListAdapter(CommentListView commentListView) {
        this.owner = commentListView;
    }

    @Override
    public int getCount() {
        return this.owner.comments.size();
    }

    @Override
    public Object getItem(int postion) {
        return this.owner.comments.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CommentViewHolder2 holder;
        // A row is inflated only when no recycled view is offered. On reuse, the holder stored in
        // the view tag saves the findViewById calls.
        if (convertView == null) {
            holder = new CommentViewHolder2(this);
            view = LayoutInflater.from(this.owner.context).inflate(R.layout.comment_list_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.origin = (TextView) view.findViewById(R.id.origin);
            holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (CommentViewHolder2) view.getTag();
        }

        // Html.fromHtml turns markup in the content into styled text, so tags in it are rendered
        // rather than shown literally.
        holder.title.setText(Html.fromHtml(((ContactInfo) this.owner.comments.get(position)).content));
        String time = ((ContactInfo) this.owner.comments.get(position)).time;
        // 不含"-"的时间为时间戳，需要格式化
        if (!time.contains("-")) {
            // A time containing a dash is shown as it is. A digits-only value is parsed as a long
            // and formatted with the "notice" pattern. A dash-free value that is not a number
            // makes Long.valueOf throw NumberFormatException.
            time = DateUtils.dateFormat(Long.valueOf(time), "notice");
        }
        holder.time.setText("评论时间：" + time);
        holder.origin.setText("来源：" + ((ContactInfo) this.owner.comments.get(position)).origin);

        view.setOnClickListener(new CommentItemClickListener(this));

        return view;
    }

}
