/*
 * Opens the app's SQLite cache database under the name and version from ConstantUtils and defines
 * its schema. A fresh install gets every table in its latest column layout from onCreate. An
 * existing file is brought forward by onUpgrade, whose steps run in version order starting from
 * the stored version. Both database getters lock on the class, so separate helper instances open
 * the file one at a time.
 */
package com.ElroLia.Hotel.cache;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Name and version are fixed for every instance; SQLiteOpenHelper compares this version with
	 * the one stored in the file to decide whether onCreate or onUpgrade runs.
	 */
	private static final String databaseName = ConstantUtils.DATABASE_NAME;
	private static final int databaseVersion = ConstantUtils.DATABASE_VERSION;
	private String logTag = "DbOpenHelper";

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}

	/**
	 * The start-up threads each open the cache database through a helper of their own; opening
	 * one at a time keeps a second helper from running onCreate on tables the first just made.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		synchronized (DatabaseHelper.class) {
			return super.getWritableDatabase();
		}
	}

	/**
	 * Takes the same class-wide lock as getWritableDatabase, since a read-only open can also
	 * trigger onCreate or onUpgrade.
	 */
	@Override
	public SQLiteDatabase getReadableDatabase() {
		synchronized (DatabaseHelper.class) {
			return super.getReadableDatabase();
		}
	}

	/**
	 * Runs only when the file does not yet exist, so each table must be created here with every
	 * column that onUpgrade adds; a column missed here would be absent on new installs, because
	 * onUpgrade never runs for them.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// Favourites table: each row holds a hotel id, the serialized hotel object as a blob,
			// and the owning user id.
			String collectHotelSql = "CREATE TABLE " + ConstantUtils.COLLECT_DB + "( " + "hotelId text not null, "
					+ "hotel BLOB," + "userId text not null)";
			db.execSQL(collectHotelSql);

			String recommendHotelSql = "CREATE TABLE " + ConstantUtils.RECMMEND_DB + "( " + "hotelId text not null, "
					+ "rec BLOB)";
			db.execSQL(recommendHotelSql);

			String cityHistorySql = "CREATE TABLE " + ConstantUtils.CITY_HISTORY_DB + "("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "ctripId text not null, "
					+ "name text not null, " + "initial text not null, " + "countryId text not null" + ")";
			db.execSQL(cityHistorySql);

			String aiChatHistorySql = "CREATE TABLE " + ConstantUtils.CHAT_HISTORY_DB + "("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "historyType integer, " + "name text not null, "
					+ "headUrl text not null, " + "content text not null, " + "contentType integer, "
					+ "hotelCounts text" + ")";
			db.execSQL(aiChatHistorySql);

			String chatSearchingConditionSql = "CREATE TABLE " + ConstantUtils.CHAT_SEARCHING_CONDITION_DB + "( "
					+ "conditionId integer, " + "astId text, " + "cityId text, " + "purpId text, " + "userId text, "
					+ "name text, " + "brandIds text, " + "zoneIds text, " + "districtIds text, " + "poiIds text, "
					+ "price text, " + "stars text, " + "tag2Ids text, " + "userInput text, " + "longitude text, "
					+ "latitude text, " + "serviceIds text, " + "checkInTime text, " + "checkOutTime text, "
					+ "mixTagIds text, " + "mixTagNames text, " + "autoPoiIds text" + ")";
			db.execSQL(chatSearchingConditionSql);

			// Only this statement uses if not exists, matching the version-1 upgrade step that
			// creates the same table.
			String aiChatResultsSql = "create table if not exists " + ConstantUtils.CHAT_HOTEL_DB + "( "
					+ "conditionId integer, " + "bwId text, " + "star text, " + "cityId text, " + "astId text, "
					+ "purpId text, " + "tag2Ids text, " + "userId text, " + "score text, " + "serviceIds text, "
					+ "logo text, " + "price text, " + "hotelName text, " + "recommendLimit text, " + "addr text, "
					+ "mixTagIds text, " + "checkInTime text, " + "checkOutTime text, " + "commentCount text, "
					+ "wifi text, " + "park text, " + "swimming text, " + "airportPickup text, " + "gym text, "
					+ "zone text, " + "desc1 text, " + "desc2 text, " + "distance text" + ")";
			db.execSQL(aiChatResultsSql);
		} catch (SQLException e) {
			db.close();
		}
	}

	/**
	 * Each block handles one version step and then sets oldVersion to the next, so the checks fall
	 * through in order; an upgrade from 3, for example, adds mixTagIds, then checkInTime and
	 * checkOutTime, then the ten columns of step 5.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(this.logTag, "更新数据库:" + databaseName + "，旧版：" + oldVersion + "，更新到：" + newVersion);

		// Step from 1 creates the chat hotel table with only its first fifteen columns, leaving
		// the rest to later steps, and adds the version-2 columns to the chat history and
		// searching-condition tables.
		if (oldVersion == 1) {
			String aiChatResultsSql = "create table if not exists " + ConstantUtils.CHAT_HOTEL_DB + "( "
					+ "conditionId integer, " + "bwId text, " + "star text, " + "cityId text, " + "astId text, "
					+ "purpId text, " + "tag2Ids text, " + "userId text, " + "score text, " + "serviceIds text, "
					+ "logo text, " + "price text, " + "hotelName text, " + "recommendLimit text, " + "addr text"
					+ ")";

			db.execSQL(aiChatResultsSql);
			String addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HISTORY_DB + " ADD COLUMN hotelCounts text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_SEARCHING_CONDITION_DB + " ADD COLUMN mixTagIds text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_SEARCHING_CONDITION_DB + " ADD COLUMN mixTagNames text";
			db.execSQL(addColumn);

			oldVersion = 2;
		}
		if (oldVersion == 2) {
			String addColumn = "ALTER TABLE " + ConstantUtils.CHAT_SEARCHING_CONDITION_DB + " ADD COLUMN autoPoiIds text";
			db.execSQL(addColumn);
			
			oldVersion = 3;
		}
		// SQLite's ALTER TABLE ADD COLUMN takes one column per statement, hence one execSQL per
		// new column.
		if (oldVersion == 3) {
			String addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN mixTagIds text";
			db.execSQL(addColumn);
			
			oldVersion = 4;
		}
		if (oldVersion == 4) {
			String addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN checkInTime text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN checkOutTime text";
			db.execSQL(addColumn);
			
			oldVersion = 5;
		}
		if (oldVersion == 5) {
			String addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN commentCount text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN wifi text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN park text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN swimming text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN airportPickup text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN gym text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN zone text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN desc1 text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN desc2 text";
			db.execSQL(addColumn);
			addColumn = "ALTER TABLE " + ConstantUtils.CHAT_HOTEL_DB + " ADD COLUMN distance text";
			db.execSQL(addColumn);
			
			oldVersion = databaseVersion;
		}
	}
}
