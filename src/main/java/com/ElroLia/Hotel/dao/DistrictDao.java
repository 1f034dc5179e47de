/*
 * Returns the name stored for a district id in ConstantUtils.DISTRICT_DB, reading through one
 * process-wide instance and its DbOpenHelper.
 */
package com.ElroLia.Hotel.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * 查询区县数据类
 */
public class DistrictDao {
	private static DistrictDao instance = null;
	private DbOpenHelper helper;

	private DistrictDao(Context context) {
		helper = new DbOpenHelper(context);
	}

	/**
	 * Not synchronized; the instance is created on first use and then kept in a static field.
	 */
	public static DistrictDao getInstance(Context context) {
		if (instance == null) {
			instance = new DistrictDao(context);
		}
		return instance;
	}

	public String getName(String id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.DISTRICT_DB + " WHERE id=?";
		String[] selectionArgs = { id };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		// Default returned when no row has this id.
		String name = "";
		if(cursor.moveToNext()){
			name = cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		return name;
	}
}
