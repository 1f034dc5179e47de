/*
 * Applies updates to a HotelCommentFragment's map, traffic, facility and address views, chosen by
 * msg.what. Message 0 fills them all from the hotel, and 1 and 2 switch the traffic list between
 * every entry and the first four. Message 3 starts a nearby-place search, 4 shows that search's
 * result and 5 scrolls the page to the top. The handler keeps no state of its own: every read and
 * write goes through the fragment's package-private fields, so those fields must be set before the
 * matching message arrives.
 */
package com.ElroLia.Hotel.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;

import java.util.ArrayList;
import java.util.List;

class HotelMapHandler extends Handler {
    final HotelCommentFragment    hotelDetail;

    HotelMapHandler(HotelCommentFragment detail) {
        hotelDetail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {

            // 填充地图信息
            if (hotelDetail.aMap == null && !hotelDetail.hotel.latitude.equals("")) {
                hotelDetail.aMap = hotelDetail.mapView.getMap();
                hotelDetail.aMap.moveCamera(CameraUpdateFactory.changeLatLng(hotelDetail.hotelLatLng));
                hotelDetail.aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));

                hotelDetail.setMapListeners();
                // The marker is anchored at its bottom center, so its tip sits on the hotel
                // position.
                hotelDetail.centerMarker = hotelDetail.aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.da_marker_green)).position(hotelDetail.hotelLatLng).title(hotelDetail.hotel.name + "为中心点，查其周边"));



            }

            // 填充交通信息
            int size = hotelDetail.hotel.traffics.size();
            // At most four traffic entries are shown, and the expand button stays only when there
            // are more. Example: 6 entries put the first 4 in resultList and keep the button; 0
            // entries hide the line, the list and the button.
            if (size > 0) {
                if (size <= 4) {
                    hotelDetail.expandButton.setVisibility(View.GONE);
                }
                if(size > 4){
                    size = 4;
                }
                // resultList is cleared first so a repeated message 0 does not add the entries
                // twice. An existing adapter is reused.
                hotelDetail.resultList.clear();
                for (int i = 0; i < size; i++) {
                    hotelDetail.resultList.add(hotelDetail.hotel.traffics.get(i));
                }
                if (hotelDetail.trafficAdapter == null) {
                    hotelDetail.trafficAdapter = new TrafficAdapter2(hotelDetail.context, hotelDetail.resultList);
                }
                hotelDetail.trafficList.setAdapter(hotelDetail.trafficAdapter);
            } else {
                hotelDetail.imgLine2.setVisibility(View.GONE);
                hotelDetail.trafficList.setVisibility(View.GONE);
                hotelDetail.expandButton.setVisibility(View.GONE);
            }
            // 填充服务设施
            ArrayList<String> list = new ArrayList<String>();
            // Facilities arrive as one comma-separated string and become one list entry per item.
            String[] temp = hotelDetail.hotel.facilities.split(",");
            for (String string : temp) {
                list.add(string);
            }
            hotelDetail.facilityAdapter = new FacilityAdapter(hotelDetail.context, list);
            hotelDetail.facilityList.setAdapter(hotelDetail.facilityAdapter);

            // 填充地址详细信息
            hotelDetail.addressText.setText(hotelDetail.hotel.address);

            if (list.size() == 0) {
                hotelDetail.facilityText.setVisibility(View.GONE);
            }

        } else if (msg.what == 1) {
            // Messages 1 and 2 need trafficAdapter, which only message 0 with at least one traffic
            // entry creates. Message 1 shows every entry with the shrink icon, and 2 goes back to
            // the first four.
            hotelDetail.expandButton.setBackgroundResource(R.drawable.shrink_blue);
            hotelDetail.trafficAdapter.setItems(hotelDetail.hotel.traffics);
        } else if (msg.what == 2) {
            hotelDetail.expandButton.setBackgroundResource(R.drawable.expand_blue);
            hotelDetail.trafficAdapter.setItems(hotelDetail.resultList);
        } else if (msg.what == 3) {
            // 搜索周边点
            hotelDetail.searchPoi();
        } else if (msg.what == 4) {
            // poi数据完成
            PoiResult result = (PoiResult) msg.obj;
            // A result whose query differs from the fragment's current poiQuery is dropped without
            // a message, so only the latest search is drawn.
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(hotelDetail.poiQuery)) {
                    hotelDetail.poiResult = result;
                    hotelDetail.poiItems = hotelDetail.poiResult.getPois();
                    List<SuggestionCity> suggestionCities = hotelDetail.poiResult.getSearchSuggestionCitys();
                    if (hotelDetail.poiItems != null && hotelDetail.poiItems.size() > 0) {
                        // clear removes every marker, the center marker included. It is therefore
                        // added again at centerPoint before the new overlay is drawn and the
                        // camera fits all places.
                        hotelDetail.aMap.clear();
                        hotelDetail.centerMarker = hotelDetail.aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.da_marker_green)).position(new LatLng(hotelDetail.centerPoint.getLatitude(), hotelDetail.centerPoint.getLongitude()))
                                .title(hotelDetail.hotel.name + "为中心点，查其周边"));
                        hotelDetail.poiOverlay = new PoiOverlay(hotelDetail.aMap, hotelDetail.poiItems);
                        hotelDetail.poiOverlay.removeFromMap();
                        hotelDetail.poiOverlay.addToMap();
                        hotelDetail.poiOverlay.zoomToSpan();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        // No places came back, so any suggested cities are offered instead; with
                        // neither, a toast reports that no data was found.
                        hotelDetail.showSuggestCity(suggestionCities);
                    } else {
                        Toast.makeText(hotelDetail.context, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(hotelDetail.context, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else if (5 == msg.what) {
            // Message 5 returns the scroll container to its top.
            hotelDetail.scrollContainer.scrollTo(0, 0);
        }

    }
}
