/*
 * Checks the logged-in user's frequent-guest screen against the server of ServerTestBase. Setup
 * logs in, opens SettingActivity, clicks its layout1 entry and builds CommonlyUsedPersonActivity
 * from the intent that click started. Adding, renaming and deleting go through the screen's views
 * and dialogs. Each result is checked both in the list and, through DataManager's GetCommonlyList,
 * in what the server holds. After each test the user in ConstantUtils is cleared.
 */
package com.ElroLia.Hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ElroLia.Hotel.R;
import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.DataManager;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CouponInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The frequent guests of the logged-in user, reached from the settings, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class FrequentGuestsTest extends ServerTestBase {
	private CommonlyUsedPersonActivity guests;
	private ListView list;

	@Before
	public void openGuestsFromTheSettings() throws Exception {
		// The login happens before any screen is built, so the settings and guest screens open for
		// this user.
		loggedIn("13800000000", "123456");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(context, SettingActivity.class)).setup().get();
		settings.findViewById(R.id.layout1).performClick();
		// started(settings) gives the intent that the layout1 click launched.
		guests = Robolectric.buildActivity(CommonlyUsedPersonActivity.class, started(settings)).setup().get();
		list = guests.findViewById(R.id.person_list);
	}

	@After
	public void loggedOut() {
		ConstantUtils.userInfo = null;
	}

	/**
	 * Opens the add form, fills in its field and submits. The field is looked up inside
	 * edit_layout because list rows also contain the id edit.
	 */
	private void add(String name) {
		guests.findViewById(R.id.add_btn).performClick();
		((EditText) guests.findViewById(R.id.edit_layout).findViewById(R.id.edit)).setText(name);
		guests.findViewById(R.id.submit_add).performClick();
	}

	private View row(int position) {
		return row(list, position);
	}

	private ArrayList<String> namesOnTheServer() {
		ArrayList<String> names = new ArrayList<>();
		// Reads the list straight from the server rather than from the screen. Its "body" holds
		// CouponInfo entries whose name is the guest's name.
		for (Object o : (ArrayList) DataManager.getInstance(context).GetCommonlyList().get("body")) names.add(((CouponInfo) o).name);
		return names;
	}

	@Test
	public void addEditAndDeleteAGuest() throws Exception {
		add("");
		// An empty name sends no companion/add request and adds no row.
		assertEquals(0, server.calls("companion/add"));
		assertEquals(0, list.getAdapter().getCount());

		add("张三");
		waitUntil(() -> toastIs("添加成功"));
		assertEquals("张三", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
		// A successful add hides the add form again.
		assertEquals(View.GONE, guests.findViewById(R.id.edit_layout).getVisibility());

		row(0).findViewById(R.id.edit).performClick();
		// The rename dialog's content view is itself the EditText.
		AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(rename).getView()).setText("李四");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> toastIs("修改成功"));
		assertEquals("李四", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
		// Renaming changed the server's single record instead of adding a second one.
		assertEquals("[李四]", namesOnTheServer().toString());

		// Deleting asks for confirmation before it goes to the server.
		row(0).findViewById(R.id.delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> toastIs("已删除"));
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("[]", namesOnTheServer().toString());
	}

	@Test
	public void aSecondGuestOfTheSameNameOrAnEmptyRenameIsRefused() throws Exception {
		add("张三");
		waitUntil(() -> toastIs("添加成功"));
		add("张三");
		waitUntil(() -> toastIs("常用旅客已存在"));
		// The duplicate was refused by toast, so the list still has exactly one row.
		assertEquals(1, list.getAdapter().getCount());

		row(0).findViewById(R.id.edit).performClick();
		AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(rename).getView()).setText("");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An empty rename is refused on the phone. The toast appears once the looper idles, no
		// companion/update request is made, and the server keeps the old name.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("companion/update"));
		assertEquals("[张三]", namesOnTheServer().toString());
	}
}
