/*
 * Completes the order request started from a user menu item. On a success code it opens the order
 * list screen with the returned orders and the type order_ing; a missing body becomes an empty
 * list. Any other code shows the server's errorDesc as a toast.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader.isLoadDataListener;
import com.ElroLia.Hotel.ToolKit.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;

class OrderLoadListener2 implements isLoadDataListener {
	   	
	    final UserMenuItemClickListener owner;
	    
	    OrderLoadListener2(UserMenuItemClickListener owner){
	    	this.owner = owner;
	    }
	    
		@Override
		public void loadComplete(Object data) {
			HashMap map = (HashMap) data;
			if(map.get("errorCode").equals("00000")){
				ArrayList orderList  = (ArrayList) map.get("body");
				if(orderList==null){
					orderList = new ArrayList();
				}
				Intent intent = new Intent(this.owner.activity,OrderActivity.class);
				intent.putExtra("list", orderList);
				intent.putExtra("type","order_ing");
				this.owner.activity.startActivity(intent);
			}
			else{
				CustomToast.showToast(this.owner.activity,map.get("errorDesc").toString(), 1000);
			}
		}

	}
