/*
 * Stores and looks up favourite hotels in the collect table of the cache database, keeping each
 * hotel as a serialized blob tagged with a user id. A single instance, made on the first
 * getInstance call with that call's context, owns one DatabaseHelper and reuses it for every
 * query.
 */
package com.ElroLia.Hotel.db;

import com.ElroLia.Hotel.cache.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.CommonUtils;
import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.ToolKit.utils.FileUtils;
import com.ElroLia.Hotel.model.HotelInfo2;

import java.util.ArrayList;

public class CollectDatabase {
    private DatabaseHelper dbHelper;
    private static CollectDatabase instance = null;
    Context context;

    private CollectDatabase(Context context) {
        dbHelper = new DatabaseHelper(context);
        this.context = context;
    }

    public static CollectDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CollectDatabase(context);
        }
        return instance;
    }

    public void clearAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("DELETE FROM " + ConstantUtils.COLLECT_DB);
    }

    /**
     * The owner id is the logged-in user's id, or the device IMEI from CommonUtils when there is
     * no user info or its id is empty; removing first makes the insert replace an existing row
     * rather than duplicate it.
     */
    public void addHotel(HotelInfo2 hotel) {
        // remove first
        String userId = "";
        if (ConstantUtils.userInfo == null || ConstantUtils.userInfo.userId.equals("")) {
            userId = CommonUtils.getImei(context);
        } else {
            userId = ConstantUtils.userInfo.userId;
        }
        removeHotel(hotel.id);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO " + ConstantUtils.COLLECT_DB + "(hotelId, hotel,userId) values(?, ?,?)",
                new Object[] { hotel.id, FileUtils.serializableObject(hotel), userId });
    }

    /**
     * Deletes by hotel id alone, so rows for that hotel are removed whatever user id they carry.
     */
    public void removeHotel(String hotelId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM " + ConstantUtils.COLLECT_DB + " WHERE hotelId=?", new Object[] { hotelId });
    }

    /**
     * Returns the deserialized hotels saved under userId, as an untyped list of HotelInfo2; an
     * unmatched id gives an empty list.
     */
    public ArrayList getHotels(String userId) {
        ArrayList result = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ConstantUtils.COLLECT_DB + " WHERE userId=? ",
                new String[] { userId });
        while (cursor.moveToNext()) {
            HotelInfo2 hotel = (HotelInfo2) FileUtils
                    .unSerializableObject(cursor.getBlob(cursor.getColumnIndex("hotel")));
            result.add(hotel);
        }
        cursor.close();
        return result;
    }

    /**
     * Checks only whether any row has this hotel id, without filtering by user.
     */
    public boolean isCollected(String hotelId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + ConstantUtils.COLLECT_DB + " WHERE hotelId=?",
                new String[] { hotelId });
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
}
