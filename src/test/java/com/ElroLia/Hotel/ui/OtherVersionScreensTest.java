/*
 * Opens screens one at a time through an intent carrying the extras their callers pass, and checks
 * each one against the server of ServerTestBase. The screens are the 0.91 account screens, a
 * supplier room's detail and order form with its guest and phone-book pickers, the hotel images,
 * text and traffic, recommendation reasons, comments, the score chart, Weibo share and the date
 * picker. Answers between screens are handed back with receiveResult. The fields in and out fix a
 * stay of two weekday nights, so prices come out at the weekday rate: for example, 299 a night
 * gives 598. setUp and tearDown set and reset the statics the screens read: screen size, image
 * cache, sign-in, stay dates, the Weibo token and the trip purpose.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.UI.BwDatePicker;
import com.ElroLia.Hotel.ToolKit.UI.DrawView;
import com.ElroLia.Hotel.ToolKit.UI.ScrollLayout;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.AddressInfo;
import com.ElroLia.Hotel.model.HotelExtras;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.HotelInfo;
import com.ElroLia.Hotel.model.KeyValue;
import com.ElroLia.Hotel.model.MapInfo;
import com.ElroLia.Hotel.model.OrderInfo2;
import com.ElroLia.Hotel.model.Point;
import com.ElroLia.Hotel.model.RecommendTag;
import com.ElroLia.Hotel.model.RoomInfo;
import com.ElroLia.Hotel.model.ScoreItem;
import com.ElroLia.Hotel.model.ScoreReport;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.openapi.StatusesAPI;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens of other versions, each opened from an intent as its host would and doing its own job
 * against the running server: the 0.91 account screens (log in, register, lost password), a
 * supplier room's detail and order form (with its guest choice and phone book), the hotel's
 * images, its text and traffic, recommendation reasons, reviews, score chart, weibo share and
 * the date picker. DeleteDialog declares nothing of its own and has no test.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest extends ServerTestBase {
	// a Monday, so that a supplier stay is priced at the weekday rate
	private final String in = LocalDate.now().plusDays(2).with(TemporalAdjusters.next(DayOfWeek.MONDAY)).toString();
	/**
	 * TemporalAdjusters.next is strictly after its start, so in is the first Monday at least three
	 * days ahead. out is two days later, a Wednesday, which leaves the Monday and Tuesday nights.
	 */
	private final String out = LocalDate.parse(in).plusDays(2).toString();

	@Before
	public void setUp() {
		ConstantUtils.ScreenWidth = 480;
		ConstantUtils.ScreenHeight = 800;
		// Points image caching at Robolectric's cache directory.
		ConstantUtils.IMG_CACHE_PATH = context.getCacheDir().getPath();
	}

	@After
	public void tearDown() {
		// These statics outlive the screens, so each test leaves them empty for the next.
		ConstantUtils.ScreenWidth = 0;
		ConstantUtils.ScreenHeight = 0;
		ConstantUtils.IMG_CACHE_PATH = "";
		ConstantUtils.userInfo = null;
		ConstantUtils.DetialEnterDate = "";
		ConstantUtils.DetialOutDate = "";
		ConstantUtils.mAccessToken = "";
		CommonUtils.TRIP_PURPOSE = "";
		// Clears the Weibo sign-in that the share test sets.
		WeiboAuth.clearSignIn();
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	/** Opens a screen as its host would: an intent for it with these extras. */
	private <T extends Activity> T openWith(Class<T> screen, Intent extras) {
		// new Intent(extras) copies the extras, and setClass then aims the copy at the screen.
		return open(screen, new Intent(extras).setClass(context, screen));
	}

	@Test
	public void loginSignsInWithTheRightPasswordOnly() {
		LoginActivity_091 login = open(LoginActivity_091.class);
		type(login, R.id.user_login_email, "13800000000");
		type(login, R.id.user_login_password, "654321");
		login.findViewById(R.id.user_login_logining).performClick();
		// Waits for the one login request and its toast; the toast's text is not checked.
		waitUntil(() -> server.calls("login4json") == 1 && ShadowToast.getTextOfLatestToast() != null);
		assertNull(ConstantUtils.userInfo);

		type(login, R.id.user_login_password, "123456");
		login.findViewById(R.id.user_login_logining).performClick();
		waitUntil(login::isFinishing);
		// A result code of 1 and a filled userInfo come only with the right password.
		assertEquals(1, shadowOf(login).getResultCode());
		assertEquals("13800000000", ConstantUtils.userInfo.mobile);
	}

	@Test
	public void registerChecksTheNumberThenGoesOnToItsActivation() {
		RegisterActivity_091 register = open(RegisterActivity_091.class);
		type(register, R.id.phone_edit, "13800000000");
		type(register, R.id.pw_edit, "secret1");
		type(register, R.id.repw_edit, "secret1");
		type(register, R.id.name_edit, "王五");
		register.findViewById(R.id.submit_btn).performClick();
		// A taken number gives a toast and starts no screen.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null); // a taken number goes no further
		assertNull(shadowOf(register).getNextStartedActivity());

		// Only the number changes; the password and name keep their typed values.
		type(register, R.id.phone_edit, "13612345678");
		register.findViewById(R.id.submit_btn).performClick();
		Intent auth = started(register);
		assertEquals(RegisterAuthActivity.class.getName(), auth.getComponent().getClassName());
		// The activation screen receives the registration params, with the password already hashed
		// by returnPasswordMD5.
		HashMap params = ((HotelExtras) auth.getSerializableExtra("map")).params;
		assertEquals("13612345678", params.get("mobile"));
		assertEquals(CommonUtils.returnPasswordMD5("secret1"), params.get("password"));
		assertEquals("王五", params.get("name"));
	}

	@Test
	public void aLostPasswordIsReplacedByOneSentToThePhone() {
		FindPWActivity_0_91 find = open(FindPWActivity_0_91.class);
		// The first page of body_layout holds the phone field and the submit button.
		View page = ((ViewGroup) find.findViewById(R.id.body_layout)).getChildAt(0);
		((EditText) page.findViewById(R.id.edit_phone)).setText("13800000000");
		page.findViewById(R.id.submit_btn).performClick();
		waitUntil(() -> page.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
		assertTrue(text(page.findViewById(R.id.result)).contains("已将新密码发送到您的手机"));

		// The server texts the new password, so the test logs in with the last code sent to that
		// number.
		assertEquals("00000", login("13800000000", server.lastSmsCode("13800000000")).get("errorCode")); // the new password works
	}

	@Test
	public void aRoomsDetailShowsItsStayPriceAndBooksThroughAPreorder() {
		HotelInfo room = new HotelInfo(); // a supplier room as the rate plans give it
		// The room's data rides in HotelInfo fields: latitude carries the title, and description
		// holds 299, which over two nights gives the 598 below.
		room.latitude = "标准大床房(无早)";
		room.website = "18";
		room.brand = "2";
		room.zone = "3-9";
		room.email = "1";
		room.description = "299";
		RoomDetialActivity a = openWith(RoomDetialActivity.class, new Intent().putExtra("room", room).putExtra("hotel", hotelDetail("1001"))
				.putExtra("start", in).putExtra("end", out));
		assertEquals("标准大床房(无早)", text(a, R.id.title));
		assertEquals("598", text(a, R.id.price_sum));

		a.findViewById(R.id.submit_btn).performClick(); // signed out: the quick login first
		assertEquals(FastLoginActivity.class.getName(), started(a).getComponent().getClassName());
		// Once signed in, the same button goes on to book.
		loggedIn("13800000000", "123456");
		a.findViewById(R.id.submit_btn).performClick();
		Intent form = started(a);
		assertEquals(DomesticHotelOrderFillingInActivity.class.getName(), form.getComponent().getClassName());
		// The preorder yields an id starting with "BW" that is passed to the form, after exactly
		// one order/add-preorder call.
		assertTrue(form.getStringExtra("bwOrderId").startsWith("BW"));
		assertEquals(1, server.calls("order/add-preorder"));
	}

	@Test
	public void theOrderFormTakesGuestsAndAPhoneBookContactAndReservesTheRooms() {
		loggedIn("13800000000", "123456");
		// The form reads the stay dates from these statics.
		ConstantUtils.DetialEnterDate = in;
		ConstantUtils.DetialOutDate = out;
		RoomInfo room = new RoomInfo();
		room.roomId = "43600101";
		room.hotelId = "436001";
		room.hotelIdBw = "1001";
		room.name = "标准大床房";
		room.hotelName = "如家精选酒店(北京国贸店)";
		room.price = "299";
		HotelSubmitActivity form = openWith(HotelSubmitActivity.class, new Intent().putExtra("data", room));
		// add_room raises the count to two rooms: 2 rooms × 2 nights × 299 = 1196.
		form.findViewById(R.id.add_room).performClick();
		assertEquals("订单总额:1196元", text(form, R.id.price_sum));

		form.findViewById(R.id.submit_btn).performClick();
		// Submitting without a guest is refused with a toast.
		assertEquals("入住人不能为空", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.user_layout).performClick(); // the frequent guests, then a new one
		Intent guestsIntent = started(form);
		EnterUserActivity guests = openWith(EnterUserActivity.class, guestsIntent);
		guests.inputEdit.setText("张三");
		guests.findViewById(R.id.add_user).performClick();
		ListView list = guests.findViewById(R.id.user_list);
		// The last row is the guest just added; clicking it selects that guest before ok_btn.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		guests.findViewById(R.id.ok_btn).performClick();
		shadowOf(form).receiveResult(guestsIntent, shadowOf(guests).getResultCode(), shadowOf(guests).getResultIntent());
		assertEquals("张三", text(form, R.id.persons).trim());

		form.findViewById(R.id.phone_list_btn).performClick(); // the phone book, with a contact the device lacks
		Intent phonesIntent = started(form);
		KeyValue contact = new KeyValue();
		contact.key = "李四";
		contact.value = "13800000000";
		ArrayList contacts = new ArrayList();
		contacts.add(contact);
		// Opened from a copy of the started intent, with the contacts put in "data".
		UserPhoneListActivity phones = openWith(UserPhoneListActivity.class, new Intent(phonesIntent).putExtra("data", contacts));
		ListView phoneList = phones.findViewById(R.id.phone_list);
		// Picking the only contact fills both the phone and the name on the form.
		phoneList.getAdapter().getView(0, null, phoneList).performClick();
		shadowOf(form).receiveResult(phonesIntent, shadowOf(phones).getResultCode(), shadowOf(phones).getResultIntent());
		assertEquals("13800000000", text(form, R.id.phone));
		assertEquals("李四", text(form, R.id.user_name));

		form.findViewById(R.id.submit_btn).performClick();
		Intent result = started(form);
		assertEquals(SubmitResultActivity.class.getName(), result.getComponent().getClassName());
		// The confirmation screen gets the order: success "true", two rooms and 1196 in total.
		OrderInfo2 order = (OrderInfo2) result.getSerializableExtra("data");
		assertEquals("true", order.success);
		assertEquals("2", order.roomCount);
		assertEquals("1196", order.totalPrice);
		ArrayList booked = (ArrayList) DataManager.getInstance(form).GetOrderList("1").get("body");
		assertEquals(1, booked.size()); // recorded on the app's server under its own hotel id
	}

	@Test
	public void theHotelImagesListLoadsEachPicture() {
		ArrayList<String> urls = new ArrayList<>();
		// Each image is an AddressInfo, and only its url goes to the screen.
		for (Object i : hotelDetail("1001").images) urls.add(((AddressInfo) i).url);
		ActivityController<HotelListBwActivity> shown = Robolectric.buildActivity(HotelListBwActivity.class,
				new Intent(context, HotelListBwActivity.class).putExtra("data", urls).putExtra("map", new MapInfo())).setup();
		HotelListBwActivity a = shown.get();
		// Lets the work posted during setup run, so the images start loading.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = a.findViewById(R.id.list);
		// Three images give three rows.
		assertEquals(3, list.getAdapter().getCount());
		ImageView first = list.getAdapter().getView(0, null, list).findViewById(R.id.img);
		waitUntil(() -> first.getDrawable().getClass() == BitmapDrawable.class); // the picture, no longer the loading image
		// rotated, or restored after the process was killed: the fragment manager rebuilds the list
		a = shown.recreate().get();
		assertEquals(3, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
		// The return button finishes the rebuilt screen.
		a.findViewById(R.id.return_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void theHotelTextAndItsTrafficShowInTwoTabs() {
		HotelInfo2 hotel = hotelDetail("1001");
		HotelContentDetialActivity a = openWith(HotelContentDetialActivity.class, new Intent().putExtra("hotel_item", hotel));
		// Both texts show with a four-space indent.
		assertEquals("    " + hotel.description, text(a.findViewById(R.id.content)));
		assertEquals("    " + hotel.titleContent, text(a.findViewById(R.id.title_content)));

		// The hotel button switches to the traffic tab: the list shows and the text hides.
		a.findViewById(R.id.hotel_btn).performClick();
		ListView traffic = a.findViewById(R.id.traffic_list);
		assertEquals(View.VISIBLE, traffic.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.content).getVisibility());
		assertTrue(hotel.traffics.size() > 0);
		assertEquals(hotel.traffics.size(), traffic.getAdapter().getCount());
		Point first = (Point) hotel.traffics.get(0);
		// Each traffic row shows the name of its Point.
		assertEquals(first.name, text(traffic.getAdapter().getView(0, null, traffic).findViewById(R.id.stop)));
	}

	@Test
	public void theRecommendationReasonsShowTheServersIndexesAndTheTags() {
		HotelInfo2 hotel = new HotelInfo2();
		hotel.id = "1001";
		// Loads the recommendation from the server into a hotel that has only its id set.
		hotel = (HotelInfo2) DataManager.getInstance(context).getHotelRecommendation(hotel).get("body");
		// The purpose line reads this static trip purpose.
		CommonUtils.TRIP_PURPOSE = "商旅出差";
		RecommendTag tag = new RecommendTag();
		tag.name = "安静";
		tag.value = "3";
		ArrayList tags = new ArrayList();
		tags.add(tag);
		RecommendCActivity a = openWith(RecommendCActivity.class, new Intent().putExtra("data", hotel).putExtra("tag2", tags));
		assertEquals("【" + CommonUtils.getManngerName() + "】管家指数:" + hotel.managerScore, text(a.findViewById(R.id.mannger)));
		assertEquals("【商旅出差】出行目的指数:" + hotel.trafficScore, text(a.findViewById(R.id.goal)));
		assertEquals(View.VISIBLE, a.findViewById(R.id.txt_personal).getVisibility());
		// The personal reason shows the server's recommendReason.
		assertEquals(hotel.recommendReason, text(a.findViewById(R.id.txt_personal)));
		ListView list = a.findViewById(R.id.list);
		// Each tag row reads the name in quotes, a colon, then its value.
		assertEquals("\"安静\":3", text(list.getAdapter().getView(0, null, list).findViewById(R.id.txt)));
	}

	@Test
	public void theReviewsShowOnePagePerTitleAndATitleTurnsToItsPage() {
		DataManager dm = DataManager.getInstance(context);
		ArrayList aspects = dm.GetBwCommentFirst("1001");
		ArrayList newest = dm.GetBwCommentNews("1001");
		// The server gives eight aspects for this hotel.
		assertEquals(8, aspects.size());
		CommentActivity a = openWith(CommentActivity.class, new Intent().putExtra("Review8list", aspects).putExtra("ReviewNew", newest)
				.putExtra("ReviewBase", dm.GetBwCommentAspectNews("1001")));
		ScrollLayout pages = a.findViewById(R.id.scroll);
		// Ten pages in all; the first one lists the newest comments, one row each.
		assertEquals(10, pages.getChildCount());
		ListView newestList = pages.getChildAt(0).findViewById(R.id.list);
		assertEquals(newest.size(), newestList.getAdapter().getCount());

		View title = ((ViewGroup) a.pageViews.get(0)).getChildAt(4); // the third aspect, fifth title of the first row
		assertEquals(((ScoreItem) aspects.get(2)).name, text(title));
		title.performClick();
		// Clicking the title scrolls the page layout to page 4.
		assertEquals(4, pages.getPageNo());
	}

	@Test
	public void theScoreChartDrawsTheHotelsScores() {
		ScoreReport report = DataManager.getInstance(context).GetBwScore("1003");
		// The score report comes from the server and reaches the screen in the "score" extra.
		BwScoreActivity a = openWith(BwScoreActivity.class, new Intent().putExtra("score", report));
		ViewGroup chart = a.findViewById(R.id.draw_layout);
		assertTrue(chart.getChildAt(0) instanceof DrawView);
		// Draws the chart on a 480 by 800 bitmap, the screen size setUp sets; the test passes if
		// drawing does not throw.
		chart.getChildAt(0).draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void theShareDialogPostsToWeiboAndCloses() {
		WeiboAuth.setSignIn("stub-token"); // signed in earlier: InitThread restores the token
		ConstantUtils.mAccessToken = "stub-token";
		// Posts are counted from this point, so earlier posts in the same list do not matter.
		int before = StatusesAPI.getPosted().size();
		ShareDialogActivity a = open(ShareDialogActivity.class);
		a.findViewById(R.id.ok_btn).performClick(); // nothing typed: Weibo refuses the post
		waitUntil(() -> toastIs("发布微博失败"));
		// After the failure the progress dialog is gone and the screen stays open for another try.
		assertFalse(a.progressDialog.isShowing());
		assertFalse(a.isFinishing());
		type(a, R.id.weibo_text, "国贸的酒店不错");
		a.findViewById(R.id.ok_btn).performClick();
		waitUntil(a::isFinishing);
		assertEquals("发布微博成功", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, StatusesAPI.getPosted().size());
		// The new post sits at index before and holds the typed text.
		assertEquals("国贸的酒店不错", StatusesAPI.getPosted().get(before).text);
	}

	@Test
	public void theDatePickerAnswersThePickedDateForItsKind() {
		BwDatePicker a = openWith(BwDatePicker.class, new Intent().putExtra("type", "enter").putExtra("date", "2030-3-4"));
		DatePicker picker = a.findViewById(R.id.dp1);
		// DatePicker months start at 0, so the third month in the date extra shows as 2.
		assertEquals(2, picker.getMonth());
		// Picks day 9 of the same month.
		picker.updateDate(2030, 2, 9);
		a.findViewById(R.id.set_btn).performClick();
		assertEquals(1, shadowOf(a).getResultCode());
		Intent date = shadowOf(a).getResultIntent();
		assertEquals(2030, date.getIntExtra("year", 0));
		// The answer's month starts at 1, so the picker's 2 comes back as 3.
		assertEquals(3, date.getIntExtra("month", 0));
		assertEquals(9, date.getIntExtra("day", 0));
	}
}
