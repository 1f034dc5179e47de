/*
 * Looks up city rows in the local SQLite table named by ConstantUtils.CITY_DB through one shared
 * CityDao instance. getInstance builds that instance lazily around a DbOpenHelper. Each query
 * opens a readable database from the helper, binds its argument through a ? placeholder, copies
 * columns by name into a String or CityItem, and closes the cursor before returning. A lookup that
 * finds nothing returns an empty string or null instead of throwing.
 */
package com.ElroLia.Hotel.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CityItem;

import java.util.ArrayList;

/**
 * 查询城市数据类
 */
public class CityDao {
	/**
	 * Created on the first getInstance call; the Context passed to any later call is not used.
	 */
	private static CityDao instance = null;
	private DbOpenHelper helper;
	private CityDao(Context context) {
		helper = new DbOpenHelper(context);
	}
	public static CityDao getInstance(Context context) {
		if (instance == null) {
			instance = new CityDao(context);
		}
		return instance;
	}
	
	/**
	 * Returns the name column of the first row whose ctripId matches, or an empty string when no
	 * row matches.
	 */
	public String getName(String ctripId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.CITY_DB + " WHERE ctripId=?";
		String[] selectionArgs = { ctripId };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		String name = "";
		if(cursor.moveToNext()){
			name = cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		return name;
	}
	
	/**
	 * Returns every city as a CityItem, sorted by the initial column; an empty table gives an
	 * empty list, never null.
	 */
	public ArrayList getAll() {
		ArrayList items = new ArrayList();
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.CITY_DB + " ORDER BY initial";
		String[] selectionArgs = {};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			CityItem item = new CityItem();
			item.initial = cursor.getString(cursor.getColumnIndex("initial"));
			item.ctripId = cursor.getString(cursor.getColumnIndex("ctripId"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.countryId = cursor.getString(cursor.getColumnIndex("countryId"));
			items.add(item);
		}
		cursor.close();
		return items;
	}
	
	/**
	 * The citycode column is used only to filter and is not copied into the result. If several
	 * rows match, each one overwrites item, so the last row read is returned; with no match the
	 * result is null.
	 */
	public CityItem getByCitycode(String citycode) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.CITY_DB + " WHERE citycode=?";
		String[] selectionArgs = { citycode };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		CityItem item = null;
		while (cursor.moveToNext()) {
			item = new CityItem();
			item.initial = cursor.getString(cursor.getColumnIndex("initial"));
			item.ctripId = cursor.getString(cursor.getColumnIndex("ctripId"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.countryId = cursor.getString(cursor.getColumnIndex("countryId"));
		}
		cursor.close();
		return item;
	}	
	
	public CityItem getByCtripId(String ctripId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.CITY_DB + " WHERE ctripId=?";
		String[] selectionArgs = { ctripId };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		CityItem item = null;
		while (cursor.moveToNext()) {
			item = new CityItem();
			item.initial = cursor.getString(cursor.getColumnIndex("initial"));
			item.ctripId = cursor.getString(cursor.getColumnIndex("ctripId"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.countryId = cursor.getString(cursor.getColumnIndex("countryId"));
		}
		cursor.close();
		return item;
	}	
}
