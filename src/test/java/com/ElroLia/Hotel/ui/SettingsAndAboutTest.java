/*
 * Drives the settings and about screens under Robolectric against the test server that
 * ServerTestBase provides. Each test opens an activity, clicks a view or list row, follows the
 * intent that click started into the next activity, and checks toasts, views, the chat database or
 * the server's call counts. aboutRow reaches the about list's rows: it opens AboutActivity, clicks
 * one position and returns the intent that click started. ConstantUtils.VERSION and
 * APP_DOWNLOAD_URL are static and shared by every test, so they are saved before each test and put
 * back after it.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.db.ChatDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Clearing the chat from the settings; the about screen: announcements, feedback, version check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest extends ServerTestBase {
	/**
	 * Value of the static version before the test; restoreVersion writes it back.
	 */
	private String version;
	private String downloadUrl;

	@Before
	public void versionAsTheStartSetsIt() {
		version = ConstantUtils.VERSION;
		downloadUrl = ConstantUtils.APP_DOWNLOAD_URL;
		// The app's resource version becomes the running version, so the check screen shows 1.0 as
		// both the base and the newest version until the server reports a newer one.
		ConstantUtils.VERSION = context.getString(R.string.app_version);
	}

	@After
	public void restoreVersion() {
		// JUnit runs @After even when the test fails, so a changed version or download URL never
		// leaks into later tests.
		ConstantUtils.VERSION = version;
		ConstantUtils.APP_DOWNLOAD_URL = downloadUrl;
	}

	/**
	 * Positions as the tests use them: 0 opens the announcements, 1 the version check, 3 the
	 * feedback form.
	 */
	private Intent aboutRow(int position) {
		AboutActivity about = open(AboutActivity.class);
		// The shadow's click fires the list's item-click listener; started(about) then returns the
		// intent that listener launched.
		shadowOf((ListView) about.findViewById(R.id.about_list)).performItemClick(position);
		return started(about);
	}

	@Test
	public void clearTheChatHistoryAndSeeTheChatEmpty() throws Exception {
		MainActivity_1_0_0_1 main = launchApp().get();
		// Runs the tasks posted to the main looper so the launch's chat load is dispatched before
		// the wait starts.
		shadowOf(Looper.getMainLooper()).idle();
		ListView chat = main.findViewById(R.id.lst_record);
		// The chat list wraps its adapter in a HeaderViewListAdapter, so the wrapped adapter's
		// count gives the messages alone, without header or footer rows.
		waitUntil(() -> ((HeaderViewListAdapter) chat.getAdapter()).getWrappedAdapter().getCount() > 0);
		assertTrue(ChatDatabase.getInstance(context).countChatHistory() > 0);

		// Row 4 of the user menu opens the settings.
		shadowOf((ListView) main.findViewById(R.id.user_data_list)).performItemClick(4);
		SettingActivity settings = open(SettingActivity.class, started(main));
		settings.findViewById(R.id.layout6).performClick();
		// Clearing finishes asynchronously, and its toast marks the end; idling afterwards lets
		// the chat list's refresh run before the counts are read.
		waitUntil(() -> "聊天记录清除完毕".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((HeaderViewListAdapter) chat.getAdapter()).getWrappedAdapter().getCount());
		assertEquals(0, ChatDatabase.getInstance(context).countChatHistory());
	}

	@Test
	public void theAboutScreenListsTheServersAnnouncements() throws Exception {
		PublicNoticeActivity notices = open(PublicNoticeActivity.class, aboutRow(0));
		ListView list = notices.findViewById(R.id.about_list);
		// Without populateItems the ListView has no child rows, and getChildAt would return null.
		shadowOf(list).populateItems();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("特惠房上线", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("系统维护通知", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		assertEquals("本周日凌晨2点至4点系统维护，期间暂停预订服务。",
				((TextView) list.getChildAt(1).findViewById(R.id.content1)).getText().toString());
	}

	@Test
	public void sendFeedbackButNotAnEmptyOrOverlongText() throws Exception {
		FeekBackActivity feedback = open(FeekBackActivity.class, aboutRow(3));
		EditText text = feedback.findViewById(R.id.feedback_content);
		feedback.findViewById(R.id.sumbitoffeedback).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		// A 200-character text is refused just as the empty one is, and neither reaches
		// feedback/add.
		text.setText(new String(new char[200]).replace('\0', '好'));
		feedback.findViewById(R.id.sumbitoffeedback).performClick();
		assertEquals("请检查是否输入内容或内容长度是否大于200！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("feedback/add"));

		text.setText("搜索很好用，希望多些城市");
		((EditText) feedback.findViewById(R.id.feedback_email)).setText("me@example.com");
		feedback.findViewById(R.id.sumbitoffeedback).performClick();
		// Submission is asynchronous; the activity finishing marks the end of it.
		waitUntil(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.calls("feedback/add"));
	}

	@Test
	public void theVersionCheckOffersTheDownloadOfANewerVersion() throws Exception {
		CheckNewVersionActivity check = open(CheckNewVersionActivity.class, aboutRow(1));
		TextView newest = check.findViewById(R.id.new_version);
		assertEquals("1.0", newest.getText().toString());
		assertEquals("1.0", ((TextView) check.findViewById(R.id.base_version)).getText().toString());

		// The server now reports 1.1, and the refresh click fetches it asynchronously.
		server.setLatestVersion("1.1", false);
		check.findViewById(R.id.refresh_btn).performClick();
		waitUntil(() -> "1.1".equals(newest.getText().toString()));
		ListView versions = check.findViewById(R.id.about_list);
		shadowOf(versions).populateItems();
		assertEquals("版本V1.1", ((TextView) versions.getChildAt(0).findViewById(R.id.title)).getText().toString());

		check.findViewById(R.id.downlaod_btn).performClick();
		// The download button asks first, in a dialog titled with the new version.
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("V1.1版本", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's handler, which starts the viewer.
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(check).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The viewer opens the test server's /download address.
		assertEquals(server.baseUrl() + "/download", download.getDataString());
		// Starting the download leaves the check screen open.
		assertFalse(check.isFinishing());
	}
}
