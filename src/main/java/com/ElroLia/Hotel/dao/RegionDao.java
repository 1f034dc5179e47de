/*
 * Reads region rows for a city from the ConstantUtils.REGION_DB table through a lazily built
 * singleton that holds its own DbOpenHelper. Each query binds its argument through a ?
 * placeholder, maps rows by column name, and closes the cursor before returning.
 */
package com.ElroLia.Hotel.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.FilterItem;

import java.util.ArrayList;

/**
 * 查询行政区数据类
 */
public class RegionDao {
	private static RegionDao instance = null;
	private DbOpenHelper helper;

	private RegionDao(Context context) {
		helper = new DbOpenHelper(context);
	}

	public static RegionDao getInstance(Context context) {
		if (instance == null) {
			instance = new RegionDao(context);
		}
		return instance;
	}
	
	/**
	 * Returns the name of the first row with this id, or an empty string when no row matches.
	 */
	public String getName(String id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.REGION_DB + " WHERE id=?";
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
	 * Each item gets the fixed type "3", which sets region items apart from keyword "1", trade "2"
	 * and traffic "4" items. A city with no rows gives an empty list.
	 */
	public ArrayList getByCityId(String cityId) {
		ArrayList items = new ArrayList();
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.REGION_DB + " WHERE cityId=? "
				+ " ORDER BY id";
		String[] selectionArgs = { cityId };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			FilterItem item = new FilterItem();
			item.cityId = cursor.getString(cursor.getColumnIndex("cityId"));
			item.id = cursor.getString(cursor.getColumnIndex("id"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.type = "3";
			items.add(item);
		}
		cursor.close();
		return items;
	}
}
