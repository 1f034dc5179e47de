/*
 * Lists commonly used persons by name, and each row has a delete button and an edit button. Each
 * button's listener carries the row position through a confirm dialog to a result handler. The
 * delete and edit result handlers change activity.persons and then call notifyDataSetChanged on
 * this adapter.
 */
package com.ElroLia.Hotel.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CouponInfo;

import java.util.ArrayList;

class CommonlyUsedPersonAdapter extends BaseAdapter {
    final CommonlyUsedPersonActivity activity;
    /**
     * Rows are counted and read from this list, and the positions captured by the button listeners
     * index into it.
     */
    ArrayList persons;

    public CommonlyUsedPersonAdapter(CommonlyUsedPersonActivity commonlyUsedPersonActivity, ArrayList persons) {
        this.activity = commonlyUsedPersonActivity;
        this.persons = persons;
    }

    @Override
    public int getCount() {
        return this.persons.size();
    }

    @Override
    public Object getItem(int postion) {
        return this.persons.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CommonlyUsedViewHolder holder;
        if (convertView == null) {
            holder = new CommonlyUsedViewHolder(this);
            view = LayoutInflater.from(this.activity).inflate(R.layout.commonly_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);

            holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
            // Side padding is a twentieth of the screen width and row height is a fifteenth of the
            // screen height. For example, a 1080 by 1920 screen gives 54 and 128.
            holder.layout.setPadding((ConstantUtils.ScreenWidth / 20), 0, (ConstantUtils.ScreenWidth / 20), 0);
            holder.layout.getLayoutParams().height = (ConstantUtils.ScreenHeight / 15);

            holder.deleteButton = (Button) view.findViewById(R.id.delete);
            holder.editButton = (Button) view.findViewById(R.id.edit);
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (CommonlyUsedViewHolder) view.getTag();
        }

        holder.name.setText(((CouponInfo) this.persons.get(position)).name);
        // New listeners are set on every bind, so a recycled row's buttons act on the position it
        // now shows.
        holder.deleteButton.setOnClickListener(new DeletePersonClickListener(this, position));
        holder.editButton.setOnClickListener(new EditPersonClickListener(this, position));
        return view;
    }
}
