/*
 * Handles taps on adapter rows by view id: the manager head opens the manager screen with type
 * "user"; the customer head opens login with request code 1 when no user id is stored, otherwise
 * profile editing with request code 2; any other view starts a room_list load for the HotelInfo2
 * in its tag, kept in ConstantUtils.task and finished by RoomListLoadListener2.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

class RecordClickListener implements View.OnClickListener
{
	final HotelRecordAdapter adapter;
	
	RecordClickListener(HotelRecordAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_head_manager:
				adapter.context.startActivity(new Intent(adapter.context,HotelManngerActivity.class).putExtra("type", "user"));
				break;

			case R.id.img_head_customer:
				// Both startActivityForResult calls need the adapter's context to be an Activity.
				if(ConstantUtils.userInfo == null || ConstantUtils.userInfo.userId.equals(""))
				{
					Intent loginIntent = new Intent(adapter.context,LoginActivity.class);  
					((Activity)adapter.context).startActivityForResult(loginIntent, 1);
				}
				else
				{
					Intent update = new Intent(adapter.context,EditUserInfoActivity.class);
					((Activity)adapter.context).startActivityForResult(update, 2);
				}
				break;
				
			default:
				HotelInfo2 item = (HotelInfo2)v.getTag();
				
				if(item == null)
				{
					return;
				}
				
				ConstantUtils.task = new AsyncDataLoader(adapter.context,"room_list");
					
				 ConstantUtils.task.execute(item);
					 
				 ConstantUtils.task.setLoadDataComplete(new RoomListLoadListener2(this));
				break;
		}
	}
}
