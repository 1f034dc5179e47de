/*
 * Opens DomesticHotelOrderFillingInActivity once the creat_orderid request returns, passing the
 * room and the adapter's start and end dates in both outcomes. Only when errorCode is 00000 is the
 * order id from the body added as the bwOrderId extra, so the form opens either way and differs
 * only by that extra.
 */
package com.ElroLia.Hotel.ui;

import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.model.HotelInfo;

import java.util.HashMap;

class OrderIdLoadListener implements AsyncDataLoader.isLoadDataListener {
    private final HotelInfo hotelItem;

    OrderIdLoadListener(OrderBookClickListener parent, HotelInfo hotelItem) {
        this.parent = parent;
        this.hotelItem = hotelItem;
    }

    @Override
    public void loadComplete(Object result) {
    	HashMap<String, Object> tempMap = (HashMap<String, Object>) result;
    	if(tempMap.get("errorCode").equals("00000")){
    		
    		String bwOrderid = (String)tempMap.get("body");
    		// Writes the received order id to standard output.
    		System.out.println("bwOrderid:"+bwOrderid);
            Intent intent = new Intent(parent.parent.context, DomesticHotelOrderFillingInActivity.class);
            intent.putExtra("data", hotelItem);
            intent.putExtra("start", parent.parent.startDate);
            intent.putExtra("end", parent.parent.endDate);
            intent.putExtra("bwOrderId", bwOrderid);
            parent.parent.context.startActivity(intent);
    	}else{
            Intent intent = new Intent(parent.parent.context, DomesticHotelOrderFillingInActivity.class);
            intent.putExtra("data", hotelItem);
            intent.putExtra("start", parent.parent.startDate);
            intent.putExtra("end", parent.parent.endDate);
            parent.parent.context.startActivity(intent);
    	}
    }

    final OrderBookClickListener parent;
}
