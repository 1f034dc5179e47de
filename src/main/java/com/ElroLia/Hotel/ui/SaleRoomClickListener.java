/*
 * Books the room at a fixed row position. If no user is signed in, it opens LoginActivity instead.
 * For a signed-in user, it passes the fragment's hotel, check-in date, check-out date and the room
 * to SaleOrderActivity. The room entry is cast to Serializable, so entries of roomGroups must
 * implement it.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import java.io.Serializable;

class SaleRoomClickListener implements View.OnClickListener{
    private final int position;
    final SaleRoomAdapter adapter;

    SaleRoomClickListener(SaleRoomAdapter holder,int position){
        this.adapter = holder;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // A null userInfo and an empty userId both count as signed out. userId itself must not be
        // null, since equals is called on it.
        if(ConstantUtils.userInfo==null||ConstantUtils.userInfo.userId.equals("")){
            Intent toLogin=new Intent(adapter.parent.context,LoginActivity.class);
            adapter.parent.context.startActivity(toLogin);
        }else{
            Intent submit=new Intent(adapter.parent.context,SaleOrderActivity.class);
            submit.putExtra("hotel", adapter.parent.hotel);
            submit.putExtra("in", adapter.parent.startDate);
            submit.putExtra("out", adapter.parent.endDate);
            submit.putExtra("room",
                    (Serializable)adapter.parent.roomGroups.get(position));
            adapter.parent.context.startActivity(submit);
        }

    }
}
