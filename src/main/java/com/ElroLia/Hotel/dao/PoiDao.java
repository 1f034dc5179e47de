/*
 * Reads point-of-interest rows for a city from the ConstantUtils.POI_DB table through a lazily
 * built singleton that owns its own DbOpenHelper. Unlike the region, trade and traffic DAOs, it
 * copies the type column from each row instead of assigning a fixed tag, and it also copies the x
 * and y columns.
 */
package com.ElroLia.Hotel.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.FilterItem;

import java.util.ArrayList;

/**
 * 查询景点数据类
 */
public class PoiDao {
	private static PoiDao instance = null;
	private DbOpenHelper helper;

	private PoiDao(Context context) {
		helper = new DbOpenHelper(context);
	}

	public static PoiDao getInstance(Context context) {
		if (instance == null) {
			instance = new PoiDao(context);
		}
		return instance;
	}
	
	/**
	 * Returns the name of the first matching row, or an empty string when the id is not present.
	 */
	public String getName(String id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.POI_DB + " WHERE id=?";
		String[] selectionArgs = { id };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		String name = "";
		if(cursor.moveToNext()){
			name = cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		return name;
	}
	
	/**
	 * Returns every row for the city, ordered by id, or an empty list when the city has none.
	 */
	public ArrayList getByCityId(String cityId) {
		ArrayList items = new ArrayList();
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.POI_DB + " WHERE cityId=? "
				+ " ORDER BY id";
		String[] selectionArgs = { cityId };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			FilterItem item = new FilterItem();
			item.cityId = cursor.getString(cursor.getColumnIndex("cityId"));
			item.id = cursor.getString(cursor.getColumnIndex("id"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.type = cursor.getString(cursor.getColumnIndex("type"));
			item.x = cursor.getString(cursor.getColumnIndex("x"));
			item.y = cursor.getString(cursor.getColumnIndex("y"));
			items.add(item);
		}
		cursor.close();
		return items;
	}
}
