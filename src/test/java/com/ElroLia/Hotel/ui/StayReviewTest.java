/*
 * Covers the review of a stay under Robolectric against the test server. Before each test a
 * signed-in user gets a one-room order that ended two days ago, so it appears in the list to
 * review and, once reviewed, in the history. Reviews are written from OrderActivity's list, then
 * read, edited and deleted in OrderCommentActivity. Sharing goes through ShareActivity, using the
 * Weibo SDK classes' static sign-in and posted-status hooks. forgetWeibo runs at the start of
 * setup and again after each test, clearing the user, the access token, the Weibo sign-in and
 * WeiboUtil's static singleton.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.OpenApi.WeiboUtil;
import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.OrderInfo2;
import com.ElroLia.Hotel.model.TravelerInfo;
import com.ElroLia.Hotel.model.UserInfo;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The review of a stay: written from the list to review, listed in the history, edited, deleted, shared on Weibo. */
@RunWith(RobolectricTestRunner.class)
public class StayReviewTest extends ServerTestBase {
	/**
	 * The signed-in user; its id links the seeded order and reviews to that user.
	 */
	private UserInfo me;

	@Before
	public void aStayBookedAndEnded() throws Exception {
		forgetWeibo();
		me = loggedIn("13800000000", "123456");
		OrderInfo2 order = new OrderInfo2();
		order.userId = me.userId;
		order.orderId = "R-STAY";
		order.bwHotelId = "1001";
		order.roomCount = "1";
		order.personCount = "1";
		order.totalPrice = "299";
		order.guests.add("王五");
		// Dates carry a +08:00 offset; check-in 3 days ago and check-out 2 days ago make the stay
		// an ended one.
		order.checkInDate = LocalDate.now().minusDays(3) + "T14:00:00+08:00";
		order.checkOutDate = LocalDate.now().minusDays(2) + "T12:00:00+08:00";
		// Seeds the order on the server directly, without going through the booking screens.
		DataManager.getInstance(context).AddOrder(order);
	}

	@After
	public void forgetWeibo() throws Exception {
		ConstantUtils.userInfo = null;
		ConstantUtils.mAccessToken = "";
		WeiboAuth.clearSignIn();
		// Reflection sets the private static weiboUtil to null, so the next use creates a fresh
		// one without the old token.
		Field single = WeiboUtil.class.getDeclaredField("weiboUtil");
		single.setAccessible(true);
		single.set(null, null);
	}

	/** The order list as the user menu opens it (OrderIngLoadListener / OrderEdLoadListener). */
	private OrderActivity orderList(String status, String type) {
		Intent intent = new Intent(context, OrderActivity.class);
		// The status picks which orders the server returns: the tests use "2" for the stays to
		// review and "3" for the history; type picks OrderActivity's mode.
		intent.putExtra("list", (ArrayList) DataManager.getInstance(context).GetOrderList(status).get("body"));
		intent.putExtra("type", type);
		return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
	}

	private void reviewOnTheServer(String content) {
		TravelerInfo review = new TravelerInfo();
		review.userId = me.userId;
		review.hotelId = "1001";
		review.orderId = "R-STAY";
		review.content = content;
		// Seeds a review on the server directly, without the write screen.
		DataManager.getInstance(context).AddComment(review);
	}

	private List<String> reviewsOnTheServer() {
		OrderInfo2 order = new OrderInfo2();
		order.bwHotelId = "1001";
		List<String> out = new ArrayList<>();
		// Only the hotel id is set on the order, so this returns every review of hotel 1001,
		// reduced to its text.
		for (Object o : (ArrayList) DataManager.getInstance(context).GetCommentList(order).get("body")) out.add(((TravelerInfo) o).content);
		return out;
	}

	/** The history list, tapping the stay's row: its reviews are fetched and shown. */
	private OrderCommentActivity reviewsOfTheStay() {
		OrderActivity history = orderList("3", "order_ed");
		// Tapping row 0's layout area starts the review screen, which is then built from that
		// intent.
		row(history.findViewById(R.id.order_list), 0).findViewById(R.id.layout).performClick();
		return Robolectric.buildActivity(OrderCommentActivity.class, started(history)).setup().get();
	}

	@Test
	public void writeAReviewOfAStayAndSeeItListed() throws Exception {
		OrderActivity toReview = orderList("2", "order_ing");
		// The row's review button starts the write screen; the test keeps its intent so it can
		// return a result for it.
		row(toReview.findViewById(R.id.order_list), 0).findViewById(R.id.order_btn).performClick();
		Intent toWrite = shadowOf(toReview).getNextStartedActivity();
		OrderCommentActivity write = Robolectric.buildActivity(OrderCommentActivity.class, toWrite).setup().get();
		assertEquals("如家精选酒店(北京国贸店)", ((TextView) write.findViewById(R.id.order_comment_hotel)).getText().toString());

		write.findViewById(R.id.order_comment_submit).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		// An empty review is refused on the device and comment/add is never called.
		assertEquals(0, server.calls("comment/add"));

		((EditText) write.findViewById(R.id.order_comment_input)).setText("房间干净，离地铁近");
		write.findViewById(R.id.order_comment_submit).performClick();
		waitUntil(write::isFinishing);
		// Feeding the write screen's result back makes the list close; the reviewed order then
		// leaves the status "2" list.
		shadowOf(toReview).receiveResult(toWrite, shadowOf(write).getResultCode(), null);
		assertTrue(toReview.isFinishing());
		assertTrue(((ArrayList) DataManager.getInstance(context).GetOrderList("2").get("body")).isEmpty());

		ListView listed = reviewsOfTheStay().findViewById(R.id.order_comment_list);
		assertEquals(1, listed.getAdapter().getCount());
		assertEquals("房间干净，离地铁近", ((TextView) row(listed, 0).findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void editAndDeleteTheReview() throws Exception {
		reviewOnTheServer("房间干净");
		OrderCommentActivity reviews = reviewsOfTheStay();
		ListView list = reviews.findViewById(R.id.order_comment_list);
		View row = row(list, 0);
		// Edit opens an inline editor inside the same row, prefilled with the current text.
		row.findViewById(R.id.edit).performClick();
		EditText input = row.findViewById(R.id.edit_input);
		assertEquals("房间干净", input.getText().toString());

		input.setText("");
		row.findViewById(R.id.edit_btn).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		// An empty edit is refused and comment/update is never called.
		assertEquals(0, server.calls("comment/update"));

		input.setText("房间干净，早餐一般");
		row.findViewById(R.id.edit_btn).performClick();
		// The update is asynchronous; after it the row shows the new text, its editor is hidden
		// and the server holds that text alone.
		waitUntil(() -> toastIs("修改评论成功"));
		assertEquals("房间干净，早餐一般", ((TextView) row.findViewById(R.id.content)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.edit_layout).getVisibility());
		assertEquals("[房间干净，早餐一般]", reviewsOnTheServer().toString());

		// Deleting removes the row and the server's copy alike.
		row.findViewById(R.id.delete).performClick();
		waitUntil(() -> toastIs("删除评论成功"));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("[]", reviewsOnTheServer().toString());
	}

	@Test
	public void shareTheReviewOnWeiboAfterSigningIn() throws Exception {
		reviewOnTheServer("房间干净");
		OrderCommentActivity reviews = reviewsOfTheStay();
		// the row's share button: CommentListAdapter3 keeps it hidden but attaches its listener
		View share = row(reviews.findViewById(R.id.order_comment_list), 0).findViewById(R.id.share);

		share.performClick(); // no Weibo account given: the sign-in is cancelled
		shadowOf(Looper.getMainLooper()).idle();
		// No intent is started and the token stays empty while sign-in is refused.
		assertNull(shadowOf(reviews).getNextStartedActivity());
		assertEquals("", ConstantUtils.mAccessToken);

		// The next Weibo sign-in succeeds with this token.
		WeiboAuth.setSignIn("weibo-token-t4");
		share.performClick();
		Intent toShare = started(reviews);
		assertEquals("weibo-token-t4", ConstantUtils.mAccessToken);
		ShareActivity post = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
		// The share text is prefilled from the hotel name and the review's content.
		String text = "我入住了如家精选酒店(北京国贸店),房间干净--------评论";
		assertEquals(text, ((EditText) post.findViewById(R.id.input_edit)).getText().toString());

		// StatusesAPI's posted list is static and keeps statuses across tests, so only the growth
		// is checked.
		int before = StatusesAPI.getPosted().size();
		type(post, R.id.input_edit, "房".repeat(141)); // Weibo refuses a text over 140 characters
		post.findViewById(R.id.submit).performClick();
		waitUntil(() -> toastIs("发布微博失败"));
		// On failure the progress dialog is dismissed and the screen stays open for another try.
		assertFalse(post.progressDialog.isShowing());
		assertFalse(post.isFinishing());
		type(post, R.id.input_edit, text);
		post.findViewById(R.id.submit).performClick();
		// A successful post closes the screen and adds one status with the exact text.
		waitUntil(post::isFinishing);
		List<Status> posted = StatusesAPI.getPosted();
		assertEquals(before + 1, posted.size());
		assertEquals(text, posted.get(posted.size() - 1).text);
	}
}
