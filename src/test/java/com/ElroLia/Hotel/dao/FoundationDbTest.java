/*
 * Copies the bundled foundation.db asset into the app's databases folder, where the DAOs open it,
 * and checks lookups against known rows. Rows are found by the field CityDao calls ctripId, by
 * city code, and by the ids the other DAOs name. An unknown city code gives null from CityDao,
 * while BrandDao.getName for 404 gives an empty string.
 */
package com.ElroLia.Hotel.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;


import com.ElroLia.Hotel.model.CityItem;
import com.ElroLia.Hotel.model.FilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/** The bundled foundation.db, copied where InitThread copies it, read through the DAOs. */
@RunWith(RobolectricTestRunner.class)
public class FoundationDbTest {

	@Test
	public void cityLookupsForTheSavedCity() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The parent of the files folder is the app's data folder, so this path is its databases
		// folder.
		File db = new File(context.getFilesDir().getParent() + "/databases/foundation.db");
		// mkdirs creates the databases folder, which may not exist yet in a fresh test app.
		db.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open("foundation.db");
				FileOutputStream out = new FileOutputStream(db)) {
			// transferTo copies the whole asset, overwriting any file from an earlier run.
			in.transferTo(out);
		}

		CityItem beijing = CityDao.getInstance(context).getByCtripId("1");
		assertEquals("北京", beijing.name);
		assertEquals("北京", CityDao.getInstance(context).getByCitycode("010").name);
		assertNull(CityDao.getInstance(context).getByCitycode("999"));

		ArrayList traffic = TrafficDao.getInstance(context).getByCityId("1");
		assertEquals(2, traffic.size());
		assertEquals("4", ((FilterItem) traffic.get(0)).type);
		assertEquals("3", ((FilterItem) RegionDao.getInstance(context).getByCityId("1").get(0)).type);
		assertEquals("国贸", TradeDao.getInstance(context).getName("301"));
		assertEquals(2, PoiDao.getInstance(context).getByCityId("1").size());
		assertEquals(3, KeywordDao.getInstance(context).getAll().size());
		assertEquals("陆家嘴", ZoneDao.getInstance(context).getName("401"));
		assertEquals("", BrandDao.getInstance(context).getName("404"));
		// the ids the replacement server's hotels use, named in the chat summary
		assertEquals("海淀区", DistrictDao.getInstance(context).getName("12"));
		assertEquals("中关村", ZoneDao.getInstance(context).getName("302"));
		assertEquals("希尔顿", BrandDao.getInstance(context).getName("3"));
	}
}
