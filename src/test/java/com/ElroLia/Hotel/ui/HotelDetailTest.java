/*
 * Exercises the hotel detail screen, its reviews, map and photos, and favourites against the
 * server of ServerTestBase. Each test launches the app, empties the phone's favourite store and
 * drains the launch's started intent. openHotel loads a hotel through an AsyncDataLoader
 * "room_list" request and passes the result to show. show builds HotelDetialActivity and waits
 * until the review sections have an adapter and the rooms page has finished loading. Favourites
 * are kept in CollectDatabase while logged out and on the server after logIn, which drives
 * LoginActivity; myFavourites reaches HotelCollectActivity through the main menu. After each test
 * the scripted places, the user and ConstantUtils.CollectList are reset.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.AsyncDataLoader;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.db.CollectDatabase;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The hotel detail, its reviews and photos, and favourites kept on the phone or on the server. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest extends ServerTestBase {
	private MainActivity_1_0_0_1 main;

	@Before
	public void startTheApp() throws Exception {
		main = launchApp().get();
		CollectDatabase.getInstance(context).clearAll();
		// Takes the intent the launch left, so later nextStarted calls see only intents the test
		// causes.
		nextStarted();
	}

	@After
	public void forgetTheUser() {
		// An empty list leaves no scripted places for the next test.
		PoiSearch.setPois(new ArrayList<PoiItem>());
		ConstantUtils.userInfo = null;
		ConstantUtils.CollectList.clear();
	}

	/** Opens a hotel as the list screens do: a "room_list" load, then the intent RoomListLoadListener2 builds. */
	private HotelDetialActivity openHotel(String id, String mixTagIds) {
		HotelInfo2 item = new HotelInfo2();
		item.id = id;
		item.mixTagIds = mixTagIds;
		// The load returns a list whose first map holds errorCode and body. The errorCode must be
		// "00000" before the detail is opened.
		HashMap detail = (HashMap) ((ArrayList) load(new AsyncDataLoader(main, "room_list"), item)).get(0);
		assertEquals("00000", detail.get("errorCode"));
		// The intent carries the main screen's dates and the hotel from body, not the bare item
		// built above.
		return show(new Intent(main, HotelDetialActivity.class).putExtra("type", "normal").putExtra("in", main.checkInDate)
				.putExtra("out", main.checkOutDate).putExtra("hotel_item", (HotelInfo2) detail.get("body")));
	}

	private HotelDetialActivity show(Intent intent) {
		HotelDetialActivity a = Robolectric.buildActivity(HotelDetialActivity.class, intent).setup().get();
		ListView sections = (ListView) a.infoFragment.getView().findViewById(R.id.lst_index_comment);
		View roomsLoading = ((View) a.pages.get(3)).findViewById(R.id.loading_txt);
		// Page 3 is the rooms page. The wait needs both the sections' adapter and that page's
		// loading text gone, so tests never read a half-filled screen.
		waitFor("reviews and rooms", () -> sections.getAdapter() != null && roomsLoading.getVisibility() == View.GONE);
		return a;
	}

	/** The review section titled title on the reviews page; clicking its "查看N条评论" opens its reviews. */
	private static View section(HotelDetialActivity a, String title) {
		ListView list = (ListView) a.infoFragment.getView().findViewById(R.id.lst_index_comment);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Each section row is built afresh and matched by its title. If no section matches,
			// the test fails.
			if (text(row, R.id.txt_title).equals(title)) return row;
		}
		throw new AssertionError("no review section " + title);
	}

	private static ArrayList<String> rows(ListAdapter adapter, int textId) {
		ArrayList<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			// Rows without the text id, such as other row kinds, are skipped.
			if (row.findViewById(textId) != null) out.add(text(row, textId));
		}
		return out;
	}

	private HotelCollectActivity myFavourites() {
		ListView menu = (ListView) main.findViewById(R.id.user_data_list);
		// Position 3 of the main screen's user menu leads to the favourites, and the clicked row
		// is built fresh for the call.
		menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
		// The favourites screen is built from the intent that the menu click started.
		return Robolectric.buildActivity(HotelCollectActivity.class, waitStarted("my favourites")).setup().get();
	}

	private static void longPressDelete(ListView list, int position) {
		list.getAdapter().getView(position, null, list).performLongClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button deletes, and idling lets a local deletion's result show before the
		// caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void logIn(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(main, LoginActivity.class)).setup().get();
		((EditText) login.findViewById(R.id.user_login_email)).setText(mobile);
		((EditText) login.findViewById(R.id.user_login_password)).setText(password);
		login.findViewById(R.id.user_login_logining).performClick();
		// The login counts as finished once the login screen finishes itself.
		waitFor("the login", login::isFinishing);
	}

	@Test
	public void aHotelFromTheServerShowsItsNameStarsAndReviews() throws Exception {
		HotelDetialActivity a = openHotel("1003", "");
		assertEquals("北京国贸希尔顿酒店", text(a.getWindow().getDecorView(), R.id.title));
		// The rating is cast to int, so a hotel with five stars reads as 5.
		assertEquals(5, (int) ((RatingBar) a.findViewById(R.id.rt_hotel_level)).getRating());
		assertEquals("4.0", text(a.getWindow().getDecorView(), R.id.score));
		assertTrue(text((View) a.pages.get(0), R.id.hotel_description).contains("五星级商务酒店"));
		View latest = section(a, "最新评论");
		// The latest-reviews section shows the number of reviews in its link text.
		assertEquals("查看3条评论", text(latest, R.id.txt_total));
		assertTrue(rows(((ListView) latest.findViewById(R.id.lst_comment)).getAdapter(), R.id.title).contains("夜景太美了，设施齐全，早餐丰富，服务周到。"));
	}

	@Test
	public void aReviewTagOpensTheReviewsOfThatTag() throws Exception {
		// a hotel found by the tags 美景 and 泳池 carries them to its detail
		HotelDetialActivity a = openHotel("1003", "5,7");
		ListView index = (ListView) a.infoFragment.getView().findViewById(R.id.lst_index);
		// The tag names follow the order of the ids passed in.
		assertEquals(List.of("美景", "泳池"), rows(index.getAdapter(), R.id.txt_index_name));
		// The description page lists one excerpt per tag, each beginning with a space.
		assertEquals(List.of(" 夜景太美了", " 泳池很棒"),
				rows(((ListView) ((View) a.pages.get(0)).findViewById(R.id.comment_list)).getAdapter(), R.id.txt));

		section(a, "泳池").findViewById(R.id.txt_total).performClick();
		Intent[] next = new Intent[1];
		// A one-element array lets the lambda keep the intent it took, because nextStarted removes
		// it from the queue.
		waitFor("the tag's reviews", () -> (next[0] = nextStarted()) != null);
		assertEquals(HotelRecCommentActivity.class.getName(), next[0].getComponent().getClassName());
		HotelRecCommentActivity reviews = Robolectric.buildActivity(HotelRecCommentActivity.class, next[0]).setup().get();
		assertEquals("泳池", text(reviews.getWindow().getDecorView(), R.id.title));
		ListView list = (ListView) reviews.findViewById(R.id.list);
		assertEquals(List.of("泳池很棒"), rows(list.getAdapter(), R.id.title));
		// In all, the test made exactly one comment/get-review-segment request.
		assertEquals(1, server.calls("comment/get-review-segment"));
	}

	@Test
	public void theLatestReviewsSourceOpensWithoutAnotherLoad() throws Exception {
		HotelDetialActivity a = openHotel("1003", "");
		// The comment/page count is taken before opening and must match afterwards, so the latest
		// reviews reached the new screen without a new request.
		int loads = server.calls("comment/page");
		section(a, "最新评论").findViewById(R.id.txt_total).performClick();
		Intent next = nextStarted();
		assertNotNull(next);
		HotelRecCommentActivity reviews = Robolectric.buildActivity(HotelRecCommentActivity.class, next).setup().get();
		assertEquals("最新评论", text(reviews.getWindow().getDecorView(), R.id.title));
		assertEquals(3, rows(((ListView) reviews.findViewById(R.id.list)).getAdapter(), R.id.title).size());
		assertEquals(loads, server.calls("comment/page"));
	}

	@Test
	public void aFavouriteLoggedOutIsKeptOnThePhoneAndDeletedByLongPress() throws Exception {
		HotelDetialActivity a = openHotel("1003", "");
		a.findViewById(R.id.love_btn).performClick();
		assertEquals("收藏至本地", ShadowToast.getTextOfLatestToast());
		assertTrue(CollectDatabase.getInstance(context).isCollected("1003"));
		// While logged out, the heart stores the hotel in CollectDatabase and makes no
		// favorites/add request.
		assertEquals(0, server.calls("favorites/add"));

		HotelCollectActivity favourites = myFavourites();
		ListView list = (ListView) favourites.findViewById(R.id.xlist);
		assertEquals(List.of("北京国贸希尔顿酒店"), rows(list.getAdapter(), R.id.hotel_title));
		// The long-press delete removes both the row and the local record.
		longPressDelete(list, 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(CollectDatabase.getInstance(context).isCollected("1003"));
	}

	@Test
	public void aFavouriteLoggedInIsKeptOnTheServerAndDeletedByLongPress() throws Exception {
		logIn("13800000000", "123456");
		HotelDetialActivity a = openHotel("1004", "");
		a.findViewById(R.id.love_btn).performClick();
		// While logged in, the favourite goes to the server and the toast follows its answer;
		// nothing is written to the local store.
		waitFor("the server's answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(CollectDatabase.getInstance(context).isCollected("1004"));

		HotelCollectActivity favourites = myFavourites();
		ListView list = (ListView) favourites.findViewById(R.id.xlist);
		assertEquals(List.of("北京王府井丽景酒店"), rows(list.getAdapter(), R.id.hotel_title));
		list.getAdapter().getView(0, null, list).performClick();
		Intent[] opened = new Intent[1];
		waitFor("the favourite's detail", () -> (opened[0] = nextStarted()) != null);
		// A favourite opened from the list shows as collected.
		assertTrue(show(opened[0]).collected);

		longPressDelete(list, 0);
		waitFor("the deletion", () -> list.getAdapter().getCount() == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// A freshly built favourites screen loads an empty list from the server, which confirms
		// the deletion there.
		assertEquals(0, ((ListView) myFavourites().findViewById(R.id.xlist)).getAdapter().getCount());
	}

	@Test
	public void aFavouriteKeptOnThePhoneMovesToTheServerAtLogin() throws Exception {
		openHotel("1003", "").findViewById(R.id.love_btn).performClick();
		logIn("13800000000", "123456");
		// A favourite stored while logged out moves at login: it leaves the phone and is then
		// listed from the server.
		assertFalse(CollectDatabase.getInstance(context).isCollected("1003"));
		assertEquals(List.of("北京国贸希尔顿酒店"),
				rows(((ListView) myFavourites().findViewById(R.id.xlist)).getAdapter(), R.id.hotel_title));
	}

	@Test
	public void theHeartRemovesAFavouriteTheHotelOpensWith() throws Exception {
		HotelDetialActivity a = openHotel("1003", "");
		a.findViewById(R.id.love_btn).performClick();
		// Two taps while logged out add the local favourite and then remove it.
		a.findViewById(R.id.love_btn).performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(CollectDatabase.getInstance(context).isCollected("1003"));

		logIn("13800000000", "123456");
		// Calling AddCollect directly makes the hotel a server favourite before its detail opens.
		assertEquals("00000", DataManager.getInstance(context).AddCollect("1004", "4.0").get("errorCode"));
		HotelDetialActivity b = openHotel("1004", "");
		assertTrue(b.collected);
		b.findViewById(R.id.love_btn).performClick();
		// Removing a favourite while logged in waits for the server, so collected turns false only
		// after its answer.
		waitFor("the server's answer", () -> !b.collected);
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.calls("favorites/del-by-user"));
		// Opening the hotel again reads its state afresh and finds it no longer collected.
		assertFalse(openHotel("1004", "").collected);
	}

	@Test
	public void deletingAFavouriteTheServerNoLongerHasKeepsTheRow() throws Exception {
		logIn("13800000000", "123456");
		DataManager.getInstance(context).AddCollect("1003", "4.0");
		HotelCollectActivity favourites = myFavourites();
		// The server's record is deleted after the favourites screen has loaded it, so the
		// long-press delete meets a favourite the server no longer has.
		DataManager.getInstance(context).DeleteCollect("1003");
		ListView list = (ListView) favourites.findViewById(R.id.xlist);
		longPressDelete(list, 0);
		waitFor("the server's answer", () -> "未收藏该酒店".equals(ShadowToast.getTextOfLatestToast()));
		// The refused delete leaves the row on the screen.
		assertEquals(1, list.getAdapter().getCount());
	}

	private static PoiItem poi(String id, double lat, double lng, String title, String type) {
		// Builds a place at the given point with an empty snippet and the given type description.
		PoiItem p = new PoiItem(id, new LatLonPoint(lat, lng), title, "");
		p.setTypeDes(type);
		return p;
	}

	@Test
	public void theMapShowsTheRestaurantsNearTheHotel() throws Exception {
		// Three places: a restaurant near the hotel, a shop near it, and a restaurant far from it.
		PoiSearch.setPois(List.of(poi("1", 39.913, 116.463, "国贸食堂", "餐饮服务;中餐厅"),
				poi("2", 39.912, 116.460, "国贸商城", "购物服务;商场"), poi("3", 39.990, 116.300, "远处饭店", "餐饮服务;中餐厅")));
		HotelDetialActivity a = openHotel("1003", "");
		// Runs a second of the main looper so that delayed map work has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View map = (View) a.pages.get(1);
		assertEquals("北京市朝阳区东三环中路1号", text(map, R.id.txt_address));
		map.findViewById(R.id.btn1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<String> markers = new ArrayList<>();
		for (Marker m : a.commentFragment.aMap.getMarkers()) markers.add(m.getTitle());
		// After btn1, only the near restaurant is marked besides the hotel's centre marker, so
		// both the type and the distance filter the places.
		assertEquals(List.of("北京国贸希尔顿酒店为中心点，查其周边", "国贸食堂"), markers);
	}

	@Test
	public void thePictureOpensTheHotelsPhotos() throws Exception {
		HotelDetialActivity a = openHotel("1003", "");
		View description = (View) a.pages.get(0);
		// The description page counts four photos.
		assertEquals("4张", text(description, R.id.img_num));
		description.findViewById(R.id.img).performClick();
		Intent next = nextStarted();
		assertEquals(HotelImageActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<HotelImageActivity> shown = Robolectric.buildActivity(HotelImageActivity.class, next).setup();
		HotelImageActivity photos = shown.get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) photos.findViewById(R.id.grid);
		assertEquals(4, grid.getAdapter().getCount());
		// Clicking grid position 2 opens the photo viewer at the same index.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent one = nextStarted();
		assertEquals(HotelImageDetialActicity.class.getName(), one.getComponent().getClassName());
		HotelImageDetialActicity photo = Robolectric.buildActivity(HotelImageDetialActicity.class, one).setup().get();
		assertEquals(2, ((android.support.v4.view.ViewPager) photo.findViewById(R.id.pager)).getCurrentItem());
		// rotated, or restored after the process was killed: the fragment manager rebuilds the grid
		GridView restored = (GridView) shown.recreate().get().findViewById(R.id.grid);
		// The recreated activity's grid still holds all four photos.
		assertEquals(4, restored.getAdapter().getCount());
	}
}
