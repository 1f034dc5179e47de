/*
 * Maps an id to its name in the ConstantUtils.AUTO_POI_DB table, through one lazily created
 * instance that owns a DbOpenHelper.
 */
package com.ElroLia.Hotel.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * 查询自动景点数据类
 */
public class AutoPoiDao {
	private static AutoPoiDao instance = null;
	private DbOpenHelper helper;

	private AutoPoiDao(Context context) {
		helper = new DbOpenHelper(context);
	}

	/**
	 * The first call's context builds the helper; later calls return that instance and ignore
	 * their context.
	 */
	public static AutoPoiDao getInstance(Context context) {
		if (instance == null) {
			instance = new AutoPoiDao(context);
		}
		return instance;
	}

	public String getName(String id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.AUTO_POI_DB + " WHERE id=?";
		String[] selectionArgs = { id };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		String name = "";
		// Only the first matching row counts; no match returns an empty string.
		if(cursor.moveToNext()){
			name = cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		return name;
	}
}
