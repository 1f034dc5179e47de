/*
 * Shows a page of hotel results as markers on an AMap view and lets the user page through them,
 * search the visible area, locate themselves, open a filter screen, or switch back to a list.
 * Intent extras fill hotelList and searchParams, and markers are drawn from hotelList. loadPage
 * edits the shared searchParams.params map and starts an AsyncDataLoader whose result goes to
 * MapSearchLoadListener. Paging state, the current task, the device position and the current city
 * live in static ConstantUtils fields that other screens also read. onCreate must set up the map
 * before loading the intent data, because drawing markers needs aMap.
 */
package com.ElroLia.Hotel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.AsyncImageLoader;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.dao.CityDao;
import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.HotelExtras;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMarkerDragListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地图找酒店
 */
public class HotelSearchingByMapActivity extends Activity implements
		AMapLocationListener, InfoWindowAdapter, OnCameraChangeListener,
		OnInfoWindowClickListener, OnMapClickListener, OnMapLoadedListener,
		OnMarkerClickListener, OnMarkerDragListener, OnClickListener {
	private AMap aMap;
	private MapView mapView;
	private Button searchButton;
	private Button screenButton;
	private Button switchButton;
	private Button locationButton;
	private Button upButton;
	private Button downButton;
	private LocationManagerProxy locationManager;

	private LatLng center = new LatLng(36.061, 103.834);

	/**
	 * Raw list whose elements are cast to HotelInfo2 wherever markers, bounds or info windows are
	 * built.
	 */
	private ArrayList hotelList = new ArrayList();
	private HotelExtras searchParams = new HotelExtras();

	private MarkerOptions markerOptions;
	private Marker selectedMarker;
	String inParam, outParam;
	String coords;
	private String orderBy;
	private String astId;

	/**
	 * 地图可见区域的经纬度范围
	 */
	String mapBounds;

	/*
	 * 读取传入的数据并添加标记
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		// A missing "data" extra makes addAll throw NullPointerException, so the caller must
		// always supply the list.
		hotelList.addAll((ArrayList) intent.getSerializableExtra("data"));

		this.searchParams = ((HotelExtras) intent.getSerializableExtra("map"));
		this.inParam = intent.getStringExtra("in");
		this.outParam = intent.getStringExtra("out");
		// Zone, district and POI filters carried in from the caller are dropped from the shared
		// map before any request is built from it.
		removeFilterKeys(this.searchParams.params);
		// new String(null) throws, so the incoming params must contain "astId".
		this.astId = new String((String) this.searchParams.params.get("astId"));
		this.orderBy = intent.getStringExtra("orderBy");
		// Markers are added before the map finishes loading; onMapLoaded later fits the camera
		// around them.
		addHotelMarkers();
	}

	/**
	 * Adds a draggable marker at the device position and calls onMapLoaded to fit the camera to
	 * the hotels. It then recentres on the position with changeLatLng, which keeps the zoom from
	 * that fit, so the last camera move wins.
	 */
	void addLocationMarker(double lat, double lng) {
		LatLng updatelagon = new LatLng(lat, lng);
		aMap.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.position(updatelagon)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker))
				.perspective(true).draggable(true).period(50));
		onMapLoaded();
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(updatelagon));
		Log.d("ZH", ConstantUtils.pageNO + "");
	}

	/**
	 * 页面数据加载
	 * 
	 * @param flag
	 *            标识 0:前一页，1:后一页 ，2搜索
	 */
	private void loadPage(final int flag) {
		// This is the same map object held by searchParams, so every put here persists into later
		// requests and into intents that carry searchParams.
		HashMap params = this.searchParams.params;
		// 下一页
		if (1 == flag) {
			// Example: pageNO 3 sends "4"; ConstantUtils.pageNO itself is not changed here.
			params.put("pageNo", (ConstantUtils.pageNO + 1) + "");
			if (coords != null && !"".equals(coords))
				params.put("coords", coords);
		}
		// 上一页
		else if (0 == flag) {
			params.put("pageNo", (ConstantUtils.pageNO - 1) + "");
			if (coords != null && !"".equals(coords))
				params.put("coords", coords);
		}
		// 搜索
		else if (2 == flag) {
			// A search always restarts at page 1 and uses the last recorded visible bounds. If no
			// camera move has finished yet, mapBounds is still null and null is stored for
			// "coords".
			params.put("pageNo", "1");
			params.put("coords", this.mapBounds);
			params.put("cityId", ConstantUtils.cityItem.ctripId);
		}

		params.put("orderBy", this.orderBy);
		// A longitude of exactly 0 is treated as "no position yet", so no coordinates are sent.
		if (ConstantUtils.CURRENT_LONGITUDE != 0) {
			params.put("longitude", ConstantUtils.CURRENT_LONGITUDE + "");
			params.put("latitude", ConstantUtils.CURRENT_LATITUDE + "");
		}

		params.put("astId", this.astId);
		// The task is kept in a static field, replacing any earlier one.
		ConstantUtils.task = new AsyncDataLoader(this, "hotel_list", "yes");
		ConstantUtils.task.execute(params);
		// The flag is passed on so the listener can tell a previous-page, next-page or search
		// result apart.
		ConstantUtils.task.setLoadDataComplete(new MapSearchLoadListener(this, flag));
	}

	/**
	 * Starts a "room_list" load with the tapped hotel as its single argument; MapHotelLoadListener
	 * handles the result.
	 */
	private void loadRoomList(final HotelInfo2 hotelInfo) {
		ConstantUtils.task = new AsyncDataLoader(this, "room_list");
		ConstantUtils.task.execute(new Object[] { hotelInfo });
		ConstantUtils.task.setLoadDataComplete(new MapHotelLoadListener(this));
	}

	/*
	 * 页面数据加载完成
	 */
	void replaceHotels(ArrayList replaceList) {
		// clear() removes every marker, including the location marker. Only hotel markers are
		// redrawn, and then the camera is refitted to them.
		aMap.clear();
		this.hotelList.clear();
		this.hotelList.addAll(replaceList);
		addHotelMarkers();
		this.onMapLoaded();
	}

	/**
	 * Keys that are absent are simply skipped.
	 */
	private void removeFilterKeys(HashMap hm) {
		if (hm.containsKey("zoneIds")) {
			hm.remove("zoneIds");
		}
		if (hm.containsKey("districtIds")) {
			hm.remove("districtIds");
		}
		if (hm.containsKey("poiIds")) {
			hm.remove("poiIds");
		}
	}

	/*
	 * 初始化控件
	 */
	private void initViews() {
		// The map is fetched once, and listeners are registered only on that first fetch.
		if (this.aMap == null) {
			this.aMap = this.mapView.getMap();
			setMapListeners();
		}

		this.locationButton = ((Button) findViewById(R.id.btn_location));
		this.upButton = ((Button) findViewById(R.id.btn_up));
		this.downButton = ((Button) findViewById(R.id.btn_down));
		this.searchButton = ((Button) findViewById(R.id.btn_search));
		this.screenButton = ((Button) findViewById(R.id.btn_screen));
		this.switchButton = ((Button) findViewById(R.id.btn_switch));

		this.switchButton.setOnClickListener(this);
		this.locationButton.setOnClickListener(this);
		this.upButton.setOnClickListener(this);
		this.downButton.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
		this.screenButton.setOnClickListener(this);
	}

	/*
	 * 设置监听
	 */
	private void setMapListeners() {
		this.aMap.setOnMarkerDragListener(this);
		this.aMap.setOnMapLoadedListener(this);
		this.aMap.setOnMarkerClickListener(this);
		this.aMap.setOnInfoWindowClickListener(this);
		this.aMap.setInfoWindowAdapter(this);
		this.aMap.setOnCameraChangeListener(this);
		this.aMap.setOnMapClickListener(this);
	}

	/*
	 * 获取图标上显示的信息
	 */
	private void addHotelMarkers() {
		// Hotels with null or empty coordinates get no marker. Unlike in onMapLoaded, "0"
		// coordinates are not skipped, so such a hotel is drawn but left out of the camera bounds.
		for (int i = 0; i < hotelList.size(); i++) {
			HotelInfo2 hotelInfo = (HotelInfo2) hotelList.get(i);
			if ((hotelInfo.latitude == null) || (hotelInfo.longitude == null)
					|| (hotelInfo.latitude.equals(""))
					|| (hotelInfo.longitude.equals(""))) {
				continue;
			}
			markerOptions = new MarkerOptions();
			// Double.valueOf throws NumberFormatException if a coordinate is not numeric.
			markerOptions.position(new LatLng(Double.valueOf(hotelInfo.latitude),
					Double.valueOf(hotelInfo.longitude)));
			markerOptions.title(hotelInfo.name).snippet(hotelInfo.address);
			markerOptions.perspective(true);
			markerOptions.draggable(true);
			// Each icon is rendered from an inflated bubble layout: measured unconstrained, laid
			// out at that size, then captured from the drawing cache as a bitmap.
			View view = getLayoutInflater().inflate(
					R.layout.hotel_searching_by_map_bubble, null);
			TextView priceTextView = (TextView) view
					.findViewById(R.id.txt_price);
			TextView scoreTextView = (TextView) view
					.findViewById(R.id.txt_score);
			// A price equal to the string "9999999" shows placeholder text instead of a number.
			if ("9999999".equals(hotelInfo.price)) {
				priceTextView.setText("暂无");
			} else {
				priceTextView.setText(hotelInfo.price);
			}
			view.setDrawingCacheEnabled(true);
			view.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
					.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			Bitmap bitmap = view.getDrawingCache();
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			markerOptions.setFlat(true);
			// Attaching the hotel to the marker lets getInfoWindow and onInfoWindowClick read it
			// back.
			aMap.addMarker(markerOptions).setObject(hotelInfo);
		}

	}

	// 下一页
	private void nextPage() {
		// Example: totalPage 5 with pageNO 4 loads page 5, while pageNO 5 shows the last-page
		// toast.
		if ((ConstantUtils.totalPage > 1)
				&& (ConstantUtils.totalPage > ConstantUtils.pageNO)) {
			loadPage(1);
		} else
			Toast.makeText(getApplicationContext(), "已为最后一页",
					Toast.LENGTH_SHORT).show();
	}

	// 上一页
	private void previousPage() {
		// Requires pageNO greater than 1, so page 1 shows the first-page toast.
		if ((ConstantUtils.totalPage > 1)
				&& (ConstantUtils.totalPage >= ConstantUtils.pageNO)
				&& (ConstantUtils.pageNO > 1)) {
			loadPage(0);
		} else
			Toast.makeText(getApplicationContext(), "已为第一页",
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取最新位置数据
	 */
	private void requestLocation() {
		// Uses the network "lbs" provider with GPS disabled. Updates are removed first so that
		// repeated taps do not register this listener twice.
		this.locationManager = LocationManagerProxy.getInstance(this);
		this.locationManager.setGpsEnable(false);

		this.locationManager.removeUpdates(this);
		this.locationManager.requestLocationData(
				"lbs", -1L, 15.0F, this);
	}

	/**
	 * Fills the info-window layout from the HotelInfo2 attached to the marker.
	 */
	public void fillInfoWindow(Marker marker, View view) {
		ImageView iconImageView = (ImageView) view.findViewById(R.id.img_icon);
		TextView hotelNameTextView = (TextView) view
				.findViewById(R.id.txt_hotel_name);

		TextView hotelRecommendationTextView = (TextView) view
				.findViewById(R.id.txt_recommendation);

		TextView hotelDistanceTextView = (TextView) view
				.findViewById(R.id.txt_hotel_distance);

		RatingBar ratingBar = (RatingBar) view
				.findViewById(R.id.rt_hotel_level);

		HotelInfo2 hInfo = (HotelInfo2) marker.getObject();
		hotelNameTextView.setText(hInfo.name);
		// Shows the first two characters only; a recommendIndex shorter than two characters makes
		// substring throw.
		hotelRecommendationTextView.setText(hInfo.recommendIndex.substring(0, 2));
		if (hInfo.distance.equals("9999999")) {
			hotelDistanceTextView.setText("暂无距离");
		} else {
			// Distance is divided by 1000 and shown with two decimals, e.g. "1534" becomes "1.53".
			hotelDistanceTextView.setText("距您"
					+ String.format("%.2f",
							(Double.valueOf(hInfo.distance).doubleValue() / 1000.0D))
					+ "公里");
		}
		if ((hInfo.starLevel != null) && (!"".equals(hInfo.starLevel)))
			ratingBar.setRating(Integer.valueOf(hInfo.starLevel).intValue());
		// Builds the local cache path: suitable dir + "/img/" + image name + ".0". The loader
		// fills the icon asynchronously from the URL or that file.
		String path = CommonUtils.getSuitableDir(this) + "/img/"
				+ CommonUtils.getHttpImgName(hInfo.imageUrl) + ".0";

		AsyncImageLoader.getInstance().loadDrawable(hInfo.imageUrl, path, iconImageView);
	}

	public View getInfoContents(Marker marker) {
		// Because getInfoWindow returns a full view, this is not used for content.
		return null;
	}

	public View getInfoWindow(Marker marker) {
		View view = getLayoutInflater().inflate(
				R.layout.hotel_searching_by_map_bubble_info, null);

		fillInfoWindow(marker, view);
		// Remembered so that a tap on empty map can hide this window.
		this.selectedMarker = marker;
		return view;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 8 matches the request code used when opening the filter screen; results for other codes
		// and empty results are ignored.
		if ((data == null) || (requestCode != 8))
			return;
		ArrayList repLace = (ArrayList) data.getSerializableExtra("data");
		// Markers are replaced before searchParams is swapped for the filter screen's "param".
		replaceHotels(repLace);
		this.searchParams = ((HotelExtras) data.getSerializableExtra("param"));
		this.inParam = data.getStringExtra("in");
		this.outParam = data.getStringExtra("out");
	}

	public void onCameraChange(CameraPosition position) {
	}

	/**
	 * 记录地图可见区域的经纬度范围
	 */
	public void onCameraChangeFinish(CameraPosition position) {
		// Records the visible area as "swLng,swLat,neLng,neLat", e.g. "103.7,36.0,103.9,36.1", for
		// the next search.
		LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;

		LatLng northEast = bounds.northeast;
		LatLng southWest = bounds.southwest;

		mapBounds = southWest.longitude + "," + southWest.latitude + ","
				+ northEast.longitude + "," + northEast.latitude;
	}

	/*
	 * 处理按钮点击
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_location:
			requestLocation();
			break;
		case R.id.btn_up:
			// Checks page 1 here with its own toast text, before previousPage repeats the check.
			if (ConstantUtils.pageNO <= 1) {
				Toast.makeText(getApplicationContext(), "当前为第一页",
						Toast.LENGTH_SHORT).show();
			} else {
				previousPage();
			}
			break;
		case R.id.btn_down:
			nextPage();
			break;
		case R.id.btn_search:
			loadPage(2);
			break;
		case R.id.btn_switch:
			HotelExtras ht = new HotelExtras();
			// Shares rather than copies the map, so the puts below also change
			// searchParams.params.
			ht.params = this.searchParams.params;
			if ((this.coords != null) && (!"".equals(this.coords)))
				ht.params.put("coords", this.coords);

			ht.params.put("astId", this.astId);

			Intent intent = new Intent(HotelSearchingByMapActivity.this,
					com.ElroLia.Hotel.ui.HotelListActivity_1_9.class);
			intent.putExtra("data", this.hotelList);
			intent.putExtra("in", this.inParam);
			intent.putExtra("out", this.outParam);
			intent.putExtra("map", ht);
			startActivity(intent);
			// The map screen is finished so that the list replaces it instead of stacking on top.
			finish();
			break;
		case R.id.btn_screen:
			Intent intent2 = new Intent(HotelSearchingByMapActivity.this,
					HotelSearchingByMapScreenActivity.class);
			intent2.putExtra("param", this.searchParams);
			intent2.putExtra("in", this.inParam);
			intent2.putExtra("out", this.outParam);
			// Request code 8 must match the check in onActivityResult.
			startActivityForResult(intent2, 8);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_searching_by_map_activity);

		this.mapView = ((MapView) findViewById(R.id.map));
		// The MapView must receive onCreate before initViews calls getMap.
		this.mapView.onCreate(savedInstanceState);
		initViews();
		// Runs after initViews because drawing markers needs aMap.
		loadIntentData();
	}

	protected void onDestroy() {
		super.onDestroy();
		this.mapView.onDestroy();
		// locationManager exists only after the location button was used.
		if (this.locationManager != null) {
			this.locationManager.removeUpdates(this);
			this.locationManager.destroy();
		}
	}

	public void onInfoWindowClick(Marker marker) {
		HotelInfo2 hotelInfo = (HotelInfo2) marker.getObject();
		loadRoomList(hotelInfo);
	}

	/**
	 * Platform Location updates are ignored; positions arrive through the AMapLocation overload
	 * below.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	public void onLocationChanged(AMapLocation amapLocation) {
		if ((amapLocation != null)
				&& (amapLocation.getAMapException().getErrorCode() == 0)) {
			ConstantUtils.CURRENT_LATITUDE = amapLocation.getLatitude();
			ConstantUtils.CURRENT_LONGITUDE = amapLocation.getLongitude();

			System.out.println("ConstantUtils.CURRENT_LONGITUDE"
					+ ConstantUtils.CURRENT_LONGITUDE);

			CityItem city = CityDao.getInstance(getApplicationContext())
					.getByCitycode(amapLocation.getCityCode());
			// When the located city differs from the current one, the shared city is rewritten,
			// "reset_city" is broadcast, and the search keyword is cleared.
			if (city != null && !ConstantUtils.cityItem.ctripId.equals(city.ctripId)) {
				ConstantUtils.cityItem.setCtripId(city.ctripId);
				ConstantUtils.cityItem.setName(city.name);
				ConstantUtils.cityItem.setCountryId(city.countryId);
				System.out.println("city" + ConstantUtils.cityItem.name);
				sendBroadcast(new Intent("reset_city"));
				ConstantUtils.CURRENT_KEYWORD = "";
			}

			// Hands off to the handler, which marks the new position (moving the camera there) and
			// then searches the visible area.
			handler.sendEmptyMessage(0);
		}
	}

	public void onMapClick(LatLng latLng) {
		if (selectedMarker != null)
			selectedMarker.hideInfoWindow();
	}

	public void onMapLoaded() {
		// Fits the camera to every hotel with usable coordinates, using 150 px padding. If none
		// qualify, the camera is left untouched.
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		int idxs = 0;
		for (int i = 0; i < hotelList.size(); i++) {
			HotelInfo2 hotelInfo = (HotelInfo2) hotelList.get(i);
			if ((hotelInfo.latitude == null) || (hotelInfo.longitude == null)
					|| (hotelInfo.latitude.equals(""))
					|| (hotelInfo.longitude.equals("")) || (hotelInfo.latitude.equals("0"))
					|| (hotelInfo.longitude.equals("0"))) {
				continue;
			}
			builder.include(new LatLng(Double.valueOf(hotelInfo.latitude), Double
					.valueOf(hotelInfo.longitude)));
			idxs++;
		}

		if (idxs > 0) {
			LatLngBounds bounds = builder.build();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
		}
	}

	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map's default marker handling, including showing the info
		// window, go ahead.
		return false;
	}

	public void onMarkerDrag(Marker marker) {
	}

	public void onMarkerDragEnd(Marker marker) {
	}

	public void onMarkerDragStart(Marker marker) {
	}

	protected void onPause() {
		super.onPause();
		this.mapView.onPause();
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	protected void onResume() {
		super.onResume();
		this.mapView.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * 定位完成后重新搜索并标记当前位置
	 */
	Handler handler = new Handler() {
		// The message content is ignored; any message marks the stored position and then searches
		// the visible area.
		public void handleMessage(Message msg) {
			addLocationMarker(ConstantUtils.CURRENT_LATITUDE,
					ConstantUtils.CURRENT_LONGITUDE);
			loadPage(2);
		};
	};

}
