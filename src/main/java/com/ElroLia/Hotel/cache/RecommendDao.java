/*
 * Keeps one serialized FacilityInfo per hotel in an SQLite table, behind a single shared instance
 * built from the first Context given. insert deletes the hotel's old row before adding the new
 * one, so each hotelId has at most one row after it.
 */
package com.ElroLia.Hotel.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.FileUtils;
import com.ElroLia.Hotel.model.FacilityInfo;

public class RecommendDao 
{
	Context context;
	private static RecommendDao instance=null; 
	private DatabaseHelper dbHelper;
	public static RecommendDao getInstance(Context context) 
	{  
         if (instance == null)
        	 instance = new RecommendDao(context);
         return instance;  
	} 
	
	private RecommendDao(Context context)
	{
		dbHelper = new DatabaseHelper(context);
		this.context = context;
	}
	
	public void deleteByHotelId(String hotelId)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("DELETE FROM " + ConstantUtils.RECMMEND_DB + " WHERE hotelId=?", new Object[]{hotelId});
	}
	
	public void insert(String hotelId, FacilityInfo rec)
	{
		deleteByHotelId(hotelId);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// FileUtils.serializableObject turns rec into the value stored in the rec column.
		db.execSQL("INSERT INTO " + ConstantUtils.RECMMEND_DB + "(hotelId, rec) values(?, ?)", new Object[]{hotelId, FileUtils.serializableObject(rec)}); 
	}
}
