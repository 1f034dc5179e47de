/*
 * Stores the city history in an SQLite table reached through DatabaseHelper, behind one shared
 * instance. insert replaces any row with the same ctripId, so a city appears once, and getHistory
 * reads the rows back highest id first into CityItem objects.
 */
package com.ElroLia.Hotel.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.CityItem;

import java.util.ArrayList;

public class CityHistoryDao 
{  
	private static CityHistoryDao instance=null; 
	private DatabaseHelper dbHelper;
	/**
	 * The first call's Context builds the only instance; later calls return that instance and
	 * ignore their Context.
	 */
	public static CityHistoryDao getInstance(Context context) 
	{  
         if (instance == null)
        	 instance = new CityHistoryDao(context);
         return instance;  
	} 
	
	private CityHistoryDao(Context context)
	{
		dbHelper = new DatabaseHelper(context);
	}
	
	public ArrayList getHistory()
	{
		ArrayList items = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + ConstantUtils.CITY_HISTORY_DB + " ORDER BY id DESC", new String[] {});
		// only the six most recent cities are read
		for (int i = 0; cursor.moveToNext() && i < 6; i++)
		{
			CityItem item = new CityItem();
			// Columns are found by name, so their order in the table does not matter.
			item.initial = cursor.getString(cursor.getColumnIndex("initial"));
			item.ctripId = cursor.getString(cursor.getColumnIndex("ctripId"));
			item.name = cursor.getString(cursor.getColumnIndex("name"));
			item.countryId = cursor.getString(cursor.getColumnIndex("countryId"));
			items.add(item);
		}
		cursor.close();
		return items;
	}
	
	public void deleteByCtripId(String ctripId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("DELETE FROM " + ConstantUtils.CITY_HISTORY_DB + " WHERE ctripId=?", new Object[]{ctripId});
	}
	
	public void insert(String name,String pinyin, String ctripId,String countryId)
	{
		// Deleting first keeps one row per ctripId; inserting the same city twice leaves a single
		// new row.
		deleteByCtripId(ctripId);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// pinyin goes into the initial column, which getHistory reads back into CityItem.initial.
		db.execSQL("INSERT INTO " + ConstantUtils.CITY_HISTORY_DB + "(ctripId,name, initial,countryId) values(?, ?,?,?)", new Object[]{ctripId,name,pinyin,countryId}); 
	}
}
