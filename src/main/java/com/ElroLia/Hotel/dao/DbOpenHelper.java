/*
 * Opens the database whose name and version come from ConstantUtils; each DAO in this package
 * builds its own instance of this helper over that same database.
 */
package com.ElroLia.Hotel.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

/**
 * 查询数据库帮组类
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	private static final String databaseName = ConstantUtils.RES_DATABASE_NAME;
	private static final int databaseVersion = ConstantUtils.DATABASE_VERSION;
	private String tag = "DbOpenHelper";
	public DbOpenHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	/**
	 * Because onCreate builds nothing, a version change only logs the old and new numbers and
	 * leaves the existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(tag, "更新数据库:" + databaseName + "，旧版：" + oldVersion + "，更新到：" + newVersion);
		onCreate(db);
	}
}
