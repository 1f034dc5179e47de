/*
 * Plain stand-in for the AMap search SDK (com.amap.api.services.poisearch), not the real SDK.
 *
 * PoiSearch: searches the POIs a test gives it (setPois; none given = an empty world).
 * A POI matches a Query when
 *  - the keyword is empty or in its title, address (snippet) or type text,
 *  - the category is empty or one of its "|"-separated names is in its type text,
 *  - with a SearchBound, it lies within the radius (metres) of the centre; without one, the
 *    query's city code is empty, or the POI's is, or they are equal,
 *  - setLimitGroupbuy(true) / setLimitDiscount(true): it is a PoiItemDetail with group-buys /
 *    discounts.
 * A distance-sorted bound orders the matches nearest first; otherwise they keep the given order.
 * The result is the query's page (pageNum from 0, pageSize a page) and comes with code 0 on the
 * main looper, as the SDK answers. There are no suggestion cities (only a city search without a
 * bound would have them). searchPOIDetailAsyn answers the POI with that id as a PoiItemDetail,
 * or null (code 0) if there is none.
 *
 * Test hook: setPois(list).
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {

		private final String query;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum;
		private boolean limitDiscount;
		private boolean limitGroupbuy;

		public Query(String query, String category, String city) {
			this.query = query == null ? "" : query;
			this.category = category == null ? "" : category;
			this.city = city == null ? "" : city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setLimitDiscount(boolean limitDiscount) {
			this.limitDiscount = limitDiscount;
		}

		public void setLimitGroupbuy(boolean limitGroupbuy) {
			this.limitGroupbuy = limitGroupbuy;
		}
	}

	public static class SearchBound {

		private final LatLonPoint centre;
		private final int radius;
		private final boolean distanceSort;

		public SearchBound(LatLonPoint centre, int radiusInMeters, boolean isDistanceSort) {
			this.centre = centre;
			this.radius = radiusInMeters;
			this.distanceSort = isDistanceSort;
		}
	}

	private static List<PoiItem> world = new ArrayList<PoiItem>();

	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	/** Test hook: the POIs that exist; searches see them from now on. */
	public static synchronized void setPois(List<? extends PoiItem> pois) {
		world = new ArrayList<PoiItem>(pois);
	}

	private static synchronized List<PoiItem> pois() {
		return world;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void searchPOIAsyn() {
		List<PoiItem> matches = new ArrayList<PoiItem>();
		for (PoiItem poi : pois()) {
			if (matches(poi)) {
				matches.add(poi);
			}
		}
		if (bound != null && bound.distanceSort) {
			Collections.sort(matches, new Comparator<PoiItem>() {
				@Override
				public int compare(PoiItem a, PoiItem b) {
					return Double.compare(distance(bound.centre, a.getLatLonPoint()),
							distance(bound.centre, b.getLatLonPoint()));
				}
			});
		}
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		int from = Math.max(0, query.pageNum) * Math.max(1, query.pageSize);
		for (int i = from; i < matches.size() && page.size() < query.pageSize; i++) {
			page.add(matches.get(i));
		}
		final PoiResult result = new PoiResult(query, page, new ArrayList<SuggestionCity>());
		final OnPoiSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onPoiSearched(result, 0);
				}
			}
		});
	}

	public void searchPOIDetailAsyn(String poiId) {
		PoiItemDetail found = null;
		for (PoiItem poi : pois()) {
			if (poi.getPoiId().equals(poiId)) {
				if (poi instanceof PoiItemDetail) {
					found = (PoiItemDetail) poi;
				} else {
					found = new PoiItemDetail(poi.getPoiId(), poi.getLatLonPoint(), poi.getTitle(),
							poi.getSnippet());
					found.setTypeDes(poi.getTypeDes());
					found.setTel(poi.getTel());
					found.setCityCode(poi.getCityCode());
				}
				break;
			}
		}
		final PoiItemDetail detail = found;
		final OnPoiSearchListener target = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onPoiItemDetailSearched(detail, 0);
				}
			}
		});
	}

	private boolean matches(PoiItem poi) {
		if (query.query.length() > 0 && !contains(poi.getTitle(), query.query)
				&& !contains(poi.getSnippet(), query.query) && !contains(poi.getTypeDes(), query.query)) {
			return false;
		}
		if (query.category.length() > 0) {
			boolean any = false;
			for (String name : query.category.split("\\|")) {
				any |= name.length() > 0 && contains(poi.getTypeDes(), name);
			}
			if (!any) {
				return false;
			}
		}
		if (bound != null) {
			if (distance(bound.centre, poi.getLatLonPoint()) > bound.radius) {
				return false;
			}
		} else if (query.city.length() > 0 && poi.getCityCode().length() > 0
				&& !query.city.equals(poi.getCityCode())) {
			return false;
		}
		if (query.limitGroupbuy
				&& !(poi instanceof PoiItemDetail && !((PoiItemDetail) poi).getGroupbuys().isEmpty())) {
			return false;
		}
		if (query.limitDiscount
				&& !(poi instanceof PoiItemDetail && !((PoiItemDetail) poi).getDiscounts().isEmpty())) {
			return false;
		}
		return true;
	}

	private static boolean contains(String text, String part) {
		return text != null && text.contains(part);
	}

	/** Great-circle distance in metres. */
	private static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
