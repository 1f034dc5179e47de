/*
 * Builds the hotel's map and nearby-places view. It inflates the layout, centres an AMap on the
 * hotel's coordinates, and runs keyword POI searches within 2000 metres of the hotel when one of
 * four category buttons is tapped. UI work goes through a HotelMapHandler: button taps, the expand
 * toggle and finished searches post numbered messages to it, and initView posts message 0 after
 * one second. Tapping a POI marker fetches that POI's detail, and the detail callback rewrites
 * that marker's snippet. Search failures are reported as toasts chosen by result code.
 */
package com.ElroLia.Hotel.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.UI.FullExpandedList;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.dao.CityDao;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.Cinema;
import com.amap.api.services.poisearch.Dining;
import com.amap.api.services.poisearch.Discount;
import com.amap.api.services.poisearch.Groupbuy;
import com.amap.api.services.poisearch.Hotel;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.amap.api.services.poisearch.Scenic;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentFragment
	implements android.view.View.OnClickListener, com.amap.api.maps.AMap.InfoWindowAdapter, com.amap.api.maps.AMap.OnInfoWindowClickListener, com.amap.api.maps.AMap.OnMapClickListener, com.amap.api.maps.AMap.OnMapLoadedListener, com.amap.api.maps.AMap.OnMarkerClickListener, com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener
{

	FacilityAdapter facilityAdapter;
	private LinearLayout mapArea;
	ScrollView scrollContainer;
	/**
	 * Alternates between -1 and 1 on each tap of the expand button. When it is -1 the tap posts
	 * message 1; otherwise it posts message 2.
	 */
	private int expandState;
	Button expandButton;
	TextView facilityText;
	ImageView imgLine2;
	TextView addressText;
	FullExpandedList facilityList;
	FullExpandedList trafficList;
	TrafficAdapter2 trafficAdapter;
	public MapView mapView;
	private ProgressDialog progressDialog;
	AMap aMap;
	private Handler handler;
	/**
	 * Starts as 80 and is replaced in the constructor by CommonUtils.dip2px of that value for the
	 * current context.
	 */
	private int mapHeightPx;
	private String searchKeyword;
	/**
	 * Chooses the deal filters in searchPoi: 0 applies none, 1 group-buy only, 2 discount only, 3
	 * both. The shown code only ever sets it to 0.
	 */
	private int searchType;
	private Button entertainmentButton;
	private Button diningButton;
	private Button sightseeingButton;
	private Button shoppingButton;
	PoiResult poiResult;
	Query poiQuery;
	Marker centerMarker;
	PoiOverlay poiOverlay;
	List poiItems;
	private PoiSearch poiSearch;
	/**
	 * Reset to 0 by every search, so results always start at the first page of 15.
	 */
	private int pageNum;
	ArrayList resultList;
	/**
	 * Set by onMarkerClick and read when the detail result arrives, so the snippet goes onto the
	 * marker that was tapped last.
	 */
	private Marker selectedMarker;
	Context context;
	HotelInfo2 hotel;
	LatLng hotelLatLng;
	/**
	 * Both coordinate fields are built from the same latitude and longitude, and both stay null
	 * when the hotel has no latitude.
	 */
	LatLonPoint centerPoint;
	private View rootView;

	/**
	 * The handler, context and hotel must be assigned before initView runs, because initView reads
	 * the hotel and posts a delayed message to the handler.
	 */
	public HotelCommentFragment(Context ctx, HotelInfo2 hotelInfo, Bundle bundle)
	{
		progressDialog = null;
		searchKeyword = "";
		searchType = 0;
		pageNum = 0;
		mapHeightPx = 80;
		resultList = new ArrayList();
		expandState = -1;
		handler = new HotelMapHandler(this);
		context = ctx;
		hotel = hotelInfo;
		mapHeightPx = CommonUtils.dip2px(ctx, mapHeightPx);
		initView(bundle);
	}

	/**
	 * Appends three type-specific lines for hotel, dining, scenic or cinema POIs and returns the
	 * same buffer. Other deep types, or a missing sub-object, leave the buffer unchanged.
	 * getDeepType must be non-null, because switching on a null enum throws NullPointerException;
	 * the caller checks this first.
	 */
	private StringBuffer appendDetail(PoiItemDetail poiDetail, StringBuffer buffer)
	{
		switch(poiDetail.getDeepType())
		{
		default:
			break;

		case HOTEL:
			if(poiDetail.getHotel() != null)
			{
				Hotel poiHotel = poiDetail.getHotel();
				buffer.append("\n\u4EF7\u4F4D\uFF1A" + poiHotel.getLowestPrice() + "\n\u536B\u751F\uFF1A" + poiHotel.getHealthRating() + "\n\u6765\u6E90\uFF1A" + poiHotel.getDeepsrc());
			}
			break;

		case DINING:
			if(poiDetail.getDining() != null)
			{
				Dining dining = poiDetail.getDining();
				buffer.append("\n\u83DC\u7CFB\uFF1A" + dining.getTag() + "\n\u7279\u8272\uFF1A" + dining.getRecommend() + "\n\u6765\u6E90\uFF1A" + dining.getDeepsrc());
			}
			break;

		case SCENIC:
			if(poiDetail.getScenic() != null)
			{
				Scenic scenic = poiDetail.getScenic();
				buffer.append("\n\u4EF7\u94B1\uFF1A" + scenic.getPrice() + "\n\u63A8\u8350\uFF1A" + scenic.getRecommend() + "\n\u6765\u6E90\uFF1A" + scenic.getDeepsrc());
			}
			break;

		case CINEMA:
			if(poiDetail.getCinema() != null)
			{
				Cinema cinema = poiDetail.getCinema();
				buffer.append("\n\u505C\u8F66\uFF1A" + cinema.getParking() + "\n\u7B80\u4ECB\uFF1A" + cinema.getIntro() + "\n\u6765\u6E90\uFF1A" + cinema.getDeepsrc());
			}
			break;
		}
		return buffer;
	}

	/**
	 * Joins the name, city code and ad code of each suggested city under a header, one line per
	 * city, and shows the result in a short toast.
	 */
	void showSuggestCity(List cities)
	{
		String s = "\u63A8\u8350\u57CE\u5E02\n";
		for(int i = 0; i < cities.size(); i++)
			s = s + "\u57CE\u5E02\u540D\u79F0:" + ((SuggestionCity)cities.get(i)).getCityName() + "\u57CE\u5E02\u533A\u53F7:" + ((SuggestionCity)cities.get(i)).getCityCode() + "\u57CE\u5E02\u7F16\u7801:" + ((SuggestionCity)cities.get(i)).getAdCode() + "\n";

		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * aMap must already be assigned, or every call here throws.
	 */
	final void setMapListeners()
	{
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapLoadedListener(this);
	}

	private void dismissProgress()
	{
		if(progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * One dialog is reused across searches and created only on first use. It cannot be cancelled,
	 * so it stays up until a search callback dismisses it.
	 */
	private void showProgress()
	{
		if(progressDialog == null)
			progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(0);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("\u6B63\u5728\u641C\u7D22\u4E2D");
		progressDialog.show();
	}

	public View getRootView()
	{
		return rootView;
	}

	public View getInfoContents(Marker marker)
	{
		return null;
	}

	/**
	 * Both info-window methods return null, so the map uses its default window, which shows the
	 * snippet set in onPoiItemDetailSearched.
	 */
	public View getInfoWindow(Marker marker)
	{
		return null;
	}

	/**
	 * An empty latitude skips the coordinates, and the map area is hidden further down. A
	 * non-empty but unparsable latitude or longitude makes Double.valueOf throw
	 * NumberFormatException.
	 */
	public void initView(Bundle bundle)
	{
		rootView = LayoutInflater.from(context).inflate(R.layout.copy_of_poisearch, null);
		scrollContainer = (ScrollView)rootView.findViewById(R.id.sv_container);
		addressText = (TextView)rootView.findViewById(R.id.txt_address);
		imgLine2 = (ImageView)rootView.findViewById(R.id.img_line2);
		facilityText = (TextView)rootView.findViewById(R.id.txt_facility);
		mapArea = (LinearLayout)rootView.findViewById(R.id.ll_map_area);
		trafficList = (FullExpandedList)rootView.findViewById(R.id.lst_traffic);
		expandButton = (Button)rootView.findViewById(R.id.btn_expand);
		expandButton.setOnClickListener(this);
		facilityList = (FullExpandedList)rootView.findViewById(R.id.lst_facility);
		if(!hotel.latitude.equals(""))
		{
			centerPoint = new LatLonPoint(Double.valueOf(hotel.latitude).doubleValue(), Double.valueOf(hotel.longitude).doubleValue());
			hotelLatLng = new LatLng(Double.valueOf(hotel.latitude).doubleValue(), Double.valueOf(hotel.longitude).doubleValue());
		}
		// Writes the looked-up name into the shared HotelInfo2, replacing whatever cityName it
		// held before.
		hotel.cityName = CityDao.getInstance(context).getName(hotel.cityCode);
		mapView = (MapView)rootView.findViewById(R.id.map);
		// The MapView has to receive the saved state through onCreate before its map is used.
		mapView.onCreate(bundle);
		diningButton = (Button)rootView.findViewById(R.id.btn1);
		shoppingButton = (Button)rootView.findViewById(R.id.btn2);
		entertainmentButton = (Button)rootView.findViewById(R.id.btn3);
		sightseeingButton = (Button)rootView.findViewById(R.id.btn4);
		diningButton.setOnClickListener(this);
		shoppingButton.setOnClickListener(this);
		entertainmentButton.setOnClickListener(this);
		sightseeingButton.setOnClickListener(this);
		// Without coordinates there is nothing to centre on, so the whole map section is hidden.
		if(hotel.latitude.equals(""))
			mapArea.setVisibility(View.GONE);
		handler.sendEmptyMessageDelayed(0, 1000L);
	}

	/**
	 * Does nothing until searchPoi has created poiSearch; the result arrives in
	 * onPoiItemDetailSearched.
	 */
	public void searchPoiDetail(String poiId)
	{
		if(poiSearch != null && poiId != null)
			poiSearch.searchPOIDetailAsyn(poiId);
	}

	/**
	 * Searches for the current keyword within the hotel's city code, requesting 15 results per
	 * page starting at page 0. Map clicks are switched off while the search runs.
	 */
	protected void searchPoi()
	{
		showProgress();
		aMap.setOnMapClickListener(null);
		pageNum = 0;
		poiQuery = new Query("", searchKeyword, hotel.cityCode);
		poiQuery.setPageSize(15);
		poiQuery.setPageNum(pageNum);
		switch(searchType)
		{
		case 0:
			poiQuery.setLimitDiscount(false);
			poiQuery.setLimitGroupbuy(false);
			break;

		case 1:
			poiQuery.setLimitGroupbuy(true);
			poiQuery.setLimitDiscount(false);
			break;

		case 2:
			poiQuery.setLimitGroupbuy(false);
			poiQuery.setLimitDiscount(true);
			break;

		case 3:
			poiQuery.setLimitGroupbuy(true);
			poiQuery.setLimitDiscount(true);
			break;
		}
		if(centerPoint != null)
		{
			// A new PoiSearch is created for each search and replaces the previous one, so later
			// detail lookups use the newest search. The bound is a 2000 m circle around the hotel.
			poiSearch = new PoiSearch(context, poiQuery);
			poiSearch.setOnPoiSearchListener(this);
			poiSearch.setBound(new SearchBound(centerPoint, 2000, true));
			poiSearch.searchPOIAsyn();
		}
	}

	/**
	 * Posts message 5 to the handler after one second.
	 */
	public void scheduleUpdate()
	{
		handler.sendEmptyMessageDelayed(5, 1000L);
	}

	/**
	 * Each category button only stores its keyword and posts message 3; the handler, not this
	 * method, starts the search.
	 */
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.btn1:
			searchKeyword = "\u9910\u996E";
			handler.sendEmptyMessage(3);
			break;

		case R.id.btn2:
			searchKeyword = "\u8D2D\u7269";
			handler.sendEmptyMessage(3);
			break;

		case R.id.btn3:
			searchKeyword = "\u5A31\u4E50";
			handler.sendEmptyMessage(3);
			break;

		case R.id.btn4:
			searchKeyword = "\u666F\u70B9";
			handler.sendEmptyMessage(3);
			break;

		case R.id.btn_expand:
			if(-1 == expandState)
			{
				handler.sendEmptyMessage(1);
				expandState = 1;
			} else
			{
				handler.sendEmptyMessage(2);
				expandState = -1;
			}
			break;
		}
	}

	public void onInfoWindowClick(Marker marker)
	{
	}

	public void onMapClick(LatLng latLng)
	{
	}

	public void onMapLoaded()
	{
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(hotelLatLng));
	}

	/**
	 * Returning false lets the map run its default marker handling, so the info window opens even
	 * while the detail is still loading.
	 */
	public boolean onMarkerClick(Marker marker)
	{
		// getPoiIndex maps the tapped marker back to its entry in poiItems; the hotel's own
		// centerMarker is no POI (index -1), so it only shows its info window. Returning false
		// keeps the map's default marker handling.
		if(poiOverlay != null && poiItems != null && poiItems.size() > 0 && !marker.equals(centerMarker))
		{
			selectedMarker = marker;
			searchPoiDetail(((PoiItem)poiItems.get(poiOverlay.getPoiIndex(marker))).getPoiId());
		}
		return false;
	}

	/**
	 * With result code 0 and a detail present, the snippet is built in one of two ways. If there
	 * are no group-buys and no discounts, it becomes labelled address, phone and type. Otherwise
	 * it starts from the raw snippet and adds the first group-buy and the first discount. The
	 * marker is updated only when a deep type exists; without one, the built text is dropped and a
	 * toast is shown. Codes 27 and 32 have their own toasts, and any other code is shown in the
	 * message.
	 */
	public void onPoiItemDetailSearched(PoiItemDetail poiDetail, int rCode)
	{
		dismissProgress();
		if(rCode == 0)
		{
			if(poiDetail != null)
			{
				if(selectedMarker != null)
				{
					StringBuffer snippet = new StringBuffer(poiDetail.getSnippet());
					if((poiDetail.getGroupbuys() == null || poiDetail.getGroupbuys().size() <= 0) && (poiDetail.getDiscounts() == null || poiDetail.getDiscounts().size() <= 0))
					{
						snippet = new StringBuffer("\u5730\u5740\uFF1A" + poiDetail.getSnippet() + "\n\u7535\u8BDD\uFF1A" + poiDetail.getTel() + "\n\u7C7B\u578B\uFF1A" + poiDetail.getTypeDes());
					} else
					{
						if(poiDetail.getGroupbuys() != null && poiDetail.getGroupbuys().size() > 0)
							snippet.append("\n\u56E2\u8D2D\uFF1A" + ((Groupbuy)poiDetail.getGroupbuys().get(0)).getDetail());
						if(poiDetail.getDiscounts() != null && poiDetail.getDiscounts().size() > 0)
							snippet.append("\n\u4F18\u60E0\uFF1A" + ((Discount)poiDetail.getDiscounts().get(0)).getDetail());
					}
					if(poiDetail.getDeepType() != null)
					{
						StringBuffer detailText = appendDetail(poiDetail, snippet);
						selectedMarker.setSnippet(detailText.toString());
					} else
					{
						Toast.makeText(context, "\u6B64Poi\u70B9\u6CA1\u6709\u6DF1\u5EA6\u4FE1\u606F", Toast.LENGTH_SHORT).show();
					}
				}
			} else
			{
				Toast.makeText(context, "\u5BF9\u4E0D\u8D77\uFF0C\u6CA1\u6709\u641C\u7D22\u5230\u76F8\u5173\u6570\u636E\uFF01", Toast.LENGTH_SHORT).show();
			}
		} else
		if(rCode == 27)
			Toast.makeText(context, "\u641C\u7D22\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01", Toast.LENGTH_SHORT).show();
		else
		if(rCode == 32)
			Toast.makeText(context, "key\u9A8C\u8BC1\u65E0\u6548\uFF01", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(context, "\u672A\u77E5\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5!\u9519\u8BEF\u7801\u4E3A" + rCode, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A successful result is passed to the handler as message 4, so any change to the map happens
	 * there. Error codes get the same toasts as the detail search.
	 */
	public void onPoiSearched(PoiResult result, int rCode)
	{
		dismissProgress();
		if(rCode == 0)
		{
			Message message = handler.obtainMessage();
			message.obj = result;
			message.what = 4;
			handler.sendMessage(message);
		} else
		if(rCode == 27)
			Toast.makeText(context, "\u641C\u7D22\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01", Toast.LENGTH_SHORT).show();
		else
		if(rCode == 32)
			Toast.makeText(context, "key\u9A8C\u8BC1\u65E0\u6548\uFF01", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(context, "\u672A\u77E5\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5!\u9519\u8BEF\u7801\u4E3A" + rCode, Toast.LENGTH_SHORT).show();
	}
}
