/*
 * Reads hotel keyword rows from the ConstantUtils.Hotel_KW_DB table through a lazily built
 * singleton. Each query opens a readable database from its DbOpenHelper, binds arguments through ?
 * placeholders, and turns rows into FilterItem objects. Every item is tagged with type "1", which
 * sets keyword items apart from the trade "2", region "3" and traffic "4" items that the other
 * DAOs build.
 */
package com.ElroLia.Hotel.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.FilterItem;

import java.util.ArrayList;

/**
 * 查询关键字数据类
 */
public class KeywordDao {
	/**
	 * Built on the first getInstance call; the Context passed to any later call is ignored.
	 */
	private static KeywordDao instance = null;
	private DbOpenHelper helper;

	private KeywordDao(Context context) {
		helper = new DbOpenHelper(context);
	}

	public static KeywordDao getInstance(Context context) {
		if (instance == null) {
			instance = new KeywordDao(context);
		}
		return instance;
	}
	
	/**
	 * Returns the name of the first row whose id matches, or an empty string when no row matches.
	 */
	public String getName(String id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.Hotel_KW_DB + " WHERE id=?";
		String[] selectionArgs = { id };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		String name = "";
		if(cursor.moveToNext()){
			name = cursor.getString(cursor.getColumnIndex("name"));
		}
		cursor.close();
		return name;
	}
	
	public ArrayList getAll() {
		ArrayList items = new ArrayList();
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.Hotel_KW_DB + " ORDER BY id";
		String[] selectionArgs = {};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			FilterItem item = new FilterItem();
			item.type = "1";
			item.id = cursor.getString(cursor.getColumnIndex("id"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.isExpress = cursor.getString(cursor.getColumnIndex("isExpress"));
			items.add(item);
		}
		cursor.close();
		return items;
	}
	/**
	 * Compares isExpress as text, so the caller must pass the exact stored string. Rows come back
	 * ordered by id, and a value that matches nothing yields an empty list.
	 */
	public ArrayList getByExpress(String isExpress) {
		ArrayList items = new ArrayList();
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "SELECT * FROM " + ConstantUtils.Hotel_KW_DB + " WHERE isExpress=? " + " ORDER BY id";
		String[] selectionArgs = { isExpress };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			FilterItem item = new FilterItem();
			item.type = "1";
			item.id = cursor.getString(cursor.getColumnIndex("id"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.isExpress = cursor.getString(cursor.getColumnIndex("isExpress"));
			items.add(item);
		}
		cursor.close();
		return items;
	}
}
