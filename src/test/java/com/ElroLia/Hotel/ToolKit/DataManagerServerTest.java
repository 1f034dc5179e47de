/*
 * Calls DataManager directly, as the screens do but without them, against the replacement server.
 * Each check reads the returned map, where errorCode "00000" marks success and body holds the
 * parsed model. The tests cover registration with the code the server texts, login, favourites
 * kept in ConstantUtils.CollectList, hotel search narrowed by filters, and the score report
 * fetched through the BW URL that the base class points at the server.
 */
package com.ElroLia.Hotel.ToolKit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ElroLia.Hotel.ServerTestBase;
import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.ScoreReport;
import com.ElroLia.Hotel.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** The data layer against the replacement server, called as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerServerTest extends ServerTestBase {

	@Test
	public void registerWithTheSmsCodeThenLogIn() {
		HashMap unique = new HashMap();
		unique.put("mobile", "13612345678");
		// Both registration tests call uniqueMobile before reading the texted code with
		// lastSmsCode.
		assertEquals("00000", DataManager.getInstance(context).uniqueMobile(unique).get("errorCode"));

		HashMap args = new HashMap();
		args.put("mobile", "13612345678");
		args.put("password", CommonUtils.returnPasswordMD5("secret1"));
		args.put("astId", "4");
		args.put("actCode", server.lastSmsCode("13612345678"));
		HashMap reg = DataManager.getInstance(context).Register(args);
		assertEquals("00000", reg.get("errorCode"));
		assertEquals("13612345678", ((UserInfo) reg.get("body")).mobile);

		assertNotEquals("00000", login("13612345678", "wrong").get("errorCode"));
		HashMap ok = login("13612345678", "secret1");
		assertEquals("00000", ok.get("errorCode"));
		// The same userId shows that login returns the account just registered.
		assertEquals(((UserInfo) reg.get("body")).userId, ((UserInfo) ok.get("body")).userId);
	}

	@Test
	public void registerWithAWrongSmsCodeIsRefused() {
		HashMap unique = new HashMap();
		unique.put("mobile", "13612340000");
		DataManager.getInstance(context).uniqueMobile(unique);
		HashMap args = new HashMap();
		args.put("mobile", "13612340000");
		args.put("password", CommonUtils.returnPasswordMD5("secret1"));
		args.put("astId", "4");
		// Picks a code sure to differ from the texted one: 111111 when the real code is 000000,
		// otherwise 000000.
		args.put("actCode", "000000".equals(server.lastSmsCode("13612340000")) ? "111111" : "000000");
		assertNotEquals("00000", DataManager.getInstance(context).Register(args).get("errorCode"));
	}

	@Test
	public void addListAndDeleteAFavourite() {
		loggedIn("13800000000", "123456");
		DataManager dm = DataManager.getInstance(context);
		assertEquals("00000", dm.AddCollect("1003", "4.5").get("errorCode"));

		// GetCollectForService fills ConstantUtils.CollectList instead of returning a list, so the
		// list is read after each call.
		dm.GetCollectForService(ConstantUtils.userInfo.userId);
		assertEquals(1, ConstantUtils.CollectList.size());
		assertEquals("1003", ((HotelInfo2) ConstantUtils.CollectList.get(0)).id);

		dm.DeleteCollect("1003");
		dm.GetCollectForService(ConstantUtils.userInfo.userId);
		assertTrue(ConstantUtils.CollectList.isEmpty());
	}

	@Test
	public void hotelSearchIsNarrowedByTheFilters() {
		HashMap args = new HashMap();
		args.put("cityId", "1");
		args.put("astId", "5");
		args.put("pageNo", "1");
		args.put("pageSize", "15");
		ArrayList all = (ArrayList) DataManager.getInstance(context).GetHotelList(args).get("body");
		// City 1 has four hotels for these arguments; adding stars to the same map narrows that
		// request.
		assertEquals(4, all.size());

		args.put("stars", "5");
		ArrayList fiveStar = (ArrayList) DataManager.getInstance(context).GetHotelList(args).get("body");
		assertFalse(fiveStar.isEmpty());
		assertTrue(fiveStar.size() < all.size());
		for (Object h : fiveStar) {
			assertEquals("5", ((HotelInfo2) h).starLevel);
		}
	}

	@Test
	public void commentAnalysisScoresComeThroughBwClient() {
		ScoreReport report = DataManager.getInstance(context).GetBwScore("1003");
		assertFalse(report.totalScore == null);
		// Keywords and scores come as parallel lists of equal length, and the one bw/getHotelScore
		// call shows the report came from the server.
		assertEquals(8, report.keywords.size());
		assertEquals(report.keywords.size(), report.scores.size());
		assertEquals(1, server.calls("bw/getHotelScore"));
	}
}
