/*
 * Keeps the chat history, its saved search conditions and its hotel results in three SQLite
 * tables, reached through one shared instance built by getInstance. insertRecord, insertCondition
 * and insertHotels each write in their own transaction and return rowids instead of counts.
 * insertCondition and insertHotels key their rows by a conditionId that the caller passes in. When
 * getRecords reads a page of history, it calls getHotels with each row's own id column, so a
 * stored hotel list shows up again only if the caller used that id as the conditionId. Every
 * method reassigns the shared database field before using it; the insert methods, countChatHistory
 * and getRecords are synchronized on the instance, while getCondition, getHotels and clearAll are
 * not.
 */
package com.ElroLia.Hotel.db;

import com.ElroLia.Hotel.cache.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;
import com.ElroLia.Hotel.model.HotelInfo2;
import com.ElroLia.Hotel.model.RouteInfo;
import com.ElroLia.Hotel.model.SearchCondition;
import com.ElroLia.Hotel.ui.MainActivity_1_0_0_1;

import java.util.LinkedList;

/**
 * Process-wide access to the chat tables. History rows, saved search conditions and hotel results
 * are linked by a shared conditionId.
 */
public class ChatDatabase {

    private DatabaseHelper dbHelper;
    /**
     * Reassigned at the start of each method rather than opened once. When getRecords calls
     * getHotels, getHotels overwrites it while getRecords' cursor is still open, but that cursor
     * does not read this field again.
     */
    private SQLiteDatabase database;
    /**
     * Set once by getInstance and never cleared, so every later caller shares the first helper and
     * Context.
     */
    private static ChatDatabase instance = null;
    Context context;

    /**
     * Only builds the helper. No database is opened until a method calls getReadableDatabase or
     * getWritableDatabase.
     */
    private ChatDatabase(Context context) {
        this.dbHelper = new DatabaseHelper(context);
        this.context = context;

    }

    /**
     * Created lazily. The Context passed on the first call is kept for the life of the instance.
     */
    public static ChatDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDatabase(context);
        }
        return instance;
    }

    /**
     * Used for the hotel columns added by the version-5 upgrade. Rows stored before that upgrade
     * read NULL there, and the callers get "" instead.
     */
    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public synchronized int countChatHistory() {
        this.database = this.dbHelper.getReadableDatabase();
        Cursor cursor = this.database.rawQuery("select count(*)from " + ConstantUtils.CHAT_HISTORY_DB, null);
        // count(*) without GROUP BY always yields exactly one row, even on an empty table, so
        // moveToFirst needs no check. An empty table gives 0.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Returns the new rowid, or 0 when nothing was written. A null searchCondition still inserts a
     * row holding only conditionId.
     */
    public synchronized int insertCondition(int id, SearchCondition searchCondition) {
        // The writable handle is obtained before the id check, so a call with -1 still opens the
        // database.
        this.database = this.dbHelper.getWritableDatabase();
        int result = 0;

        // An id of -1 means there is nothing to store, so no row is written and 0 is returned.
        if (-1 != id) {
            String str = ConstantUtils.CHAT_SEARCHING_CONDITION_DB;

            this.database.beginTransaction();
            try {
                ContentValues cv = new ContentValues();
                cv.put("conditionId", id);
                // With no condition, only conditionId is put, and every other column is left to
                // the table's defaults.
                if (searchCondition != null) {
                    cv.put("astId", searchCondition.astId);
                    cv.put("cityId", searchCondition.cityId);
                    cv.put("purpId", searchCondition.purpId);
                    cv.put("userId", searchCondition.userId);
                    cv.put("name", searchCondition.hotelName);
                    cv.put("brandIds", searchCondition.brandIds);
                    cv.put("zoneIds", searchCondition.zoneIds);
                    cv.put("districtIds", searchCondition.districtIds);
                    cv.put("poiIds", searchCondition.poiIds);
                    cv.put("price", searchCondition.price);
                    cv.put("stars", searchCondition.stars);
                    cv.put("tag2Ids", searchCondition.tag2Ids);
                    cv.put("userInput", searchCondition.userInput);
                    cv.put("longitude", searchCondition.longitude);
                    cv.put("latitude", searchCondition.latitude);
                    cv.put("serviceIds", searchCondition.serviceIds);
                    cv.put("checkInTime", searchCondition.checkInTime);
                    cv.put("checkOutTime", searchCondition.checkOutTime);
                    cv.put("mixTagIds", searchCondition.mixTagIds);
                    cv.put("mixTagNames", searchCondition.mixTagNames);
                    cv.put("autoPoiIds", searchCondition.autoPoiIds);
                }
                // insert returns the new rowid, or -1 if it fails. The compound += narrows that
                // long to int.
                result += this.database.insert(str, null, cv);

                // Marking success before endTransaction is what lets the insert commit. An
                // exception while building the values skips this line.
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // setTransactionSuccessful was not reached, so endTransaction rolls the insert
                // back.
                result = 0;
            } finally {
                this.database.endTransaction();
            }
        }

        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so that path
        // returns -1 here and still marks the transaction successful.
        return result;
    }

    /**
     * Inserts every hotel under one conditionId in a single transaction. The result is the sum of
     * the rowids, not a row count: rowids 7, 8 and 9 give 24. condition must be non-null whenever
     * hotels is non-empty.
     */
    public synchronized int insertHotels(int id, LinkedList hotels, SearchCondition condition) {
        this.database = this.dbHelper.getWritableDatabase();
        int result = 0;

        // A null or empty list returns 0 without opening a transaction.
        if (hotels == null || hotels.size() <= 0) {
            return result;
        }
        String str = ConstantUtils.CHAT_HOTEL_DB;

        this.database.beginTransaction();
        try {
            int i = 0;
            int l = hotels.size();
            while (i < l) {
                // Each element must be a HotelInfo2. Any other type throws ClassCastException,
                // which the catch turns into a full rollback and a result of 0.
                HotelInfo2 info = (HotelInfo2) hotels.get(i);
                ContentValues cv = new ContentValues();
                cv.put("conditionId", id);
                cv.put("bwId", info.id);
                cv.put("star", info.starLevel);
                cv.put("cityId", info.cityCode);
                cv.put("astId", info.managerCode);
                cv.put("purpId", info.goleCode);
                cv.put("tag2Ids", info.tag2Ids);
                cv.put("score", info.score);
                cv.put("logo", info.imageUrl);
                cv.put("price", info.price);
                cv.put("hotelName", info.name);
                cv.put("recommendLimit", info.recommendLimit);
                cv.put("addr", info.address);
                // These values come from the condition and the current main activity, so every
                // hotel in one call gets the same values.
                cv.put("mixTagIds", condition.mixTagIds);
                // If MainActivity_1_0_0_1.getInstance() returns null, reading checkInDate throws
                // NullPointerException and the whole batch rolls back.
                cv.put("checkInTime", MainActivity_1_0_0_1.getInstance().checkInDate);
                cv.put("checkOutTime", MainActivity_1_0_0_1.getInstance().checkOutDate);
                cv.put("commentCount", info.commentCount);
                cv.put("wifi", info.wifi);
                cv.put("park", info.park);
                cv.put("swimming", info.swimming);
                cv.put("airportPickup", info.pickup);
                cv.put("gym", info.gym);
                cv.put("zone", info.zone);
                cv.put("desc1", info.tag1);
                cv.put("desc2", info.tag2);
                cv.put("distance", info.distance);
                // A failed insert that returns -1 is added in as well, so rowids 7 and 8 plus one
                // failed insert give 14.
                result = (int) (result + this.database.insert(str, null, cv));

                i++;
            }

            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null condition, rolls back every row of this call and
            // returns 0.
            result = 0;
        } finally {
            this.database.endTransaction();
        }
        return result;
    }

    /**
     * Stores one chat entry. Returns its rowid, or 0 for null input or on failure.
     */
    public synchronized int insertRecord(RouteInfo searchHistory) {
        this.database = this.dbHelper.getWritableDatabase();
        int result = 0;

        if (searchHistory == null) {
            return result;
        }
        String str = ConstantUtils.CHAT_HISTORY_DB;
        this.database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // The id column is not set here, so the table assigns it. getRecords later reads that
            // id and passes it to getHotels as the conditionId. The type field is stored under
            // historyType.
            cv.put("name", searchHistory.name);
            cv.put("headUrl", searchHistory.headUrl);
            cv.put("historyType", searchHistory.type);
            cv.put("content", searchHistory.content);
            cv.put("contentType", searchHistory.contentType);
            cv.put("hotelCounts", searchHistory.hotelCounts);
            // Same result rule as insertCondition: the new rowid, or -1 if insert reports failure
            // without throwing.
            result = (int) (result + this.database.insert(str, null, cv));

            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        } finally {
            this.database.endTransaction();
        }
        return result;
    }

    /**
     * Returns null when no row matches. If several rows share the conditionId, only the first one
     * read is used.
     */
    public SearchCondition getCondition(int id) {
        SearchCondition condition;
        Cursor cursor = null;
        // Not synchronized, unlike the inserts, so it does not wait for an insert running on
        // another thread.
        this.database = this.dbHelper.getReadableDatabase();
        condition = null;
        try {
            // The int id is bound as a selection argument rather than concatenated into the SQL.
            String[] arrayOfString = new String[]{String.valueOf(id)};
            cursor = this.database.query(ConstantUtils.CHAT_SEARCHING_CONDITION_DB, null, "conditionId=?",
                    arrayOfString, null, null, null);
            // A zero count returns the still-null condition before any SearchCondition is built.
            if ((cursor == null) || (cursor.getCount() <= 0)) {
                return condition;
            }
            condition = new SearchCondition();
            if (cursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column, and getString(-1) then throws.
                // There is no catch, so the exception reaches the caller after finally closes the
                // cursor.
                condition.astId = cursor.getString(cursor.getColumnIndex("astId"));
                condition.cityId = cursor.getString(cursor.getColumnIndex("cityId"));
                condition.purpId = cursor.getString(cursor.getColumnIndex("purpId"));
                condition.userId = cursor.getString(cursor.getColumnIndex("userId"));
                condition.hotelName = cursor.getString(cursor.getColumnIndex("name"));
                condition.brandIds = cursor.getString(cursor.getColumnIndex("brandIds"));
                condition.zoneIds = cursor.getString(cursor.getColumnIndex("zoneIds"));
                condition.districtIds = cursor.getString(cursor.getColumnIndex("districtIds"));
                condition.poiIds = cursor.getString(cursor.getColumnIndex("poiIds"));
                condition.price = cursor.getString(cursor.getColumnIndex("price"));
                condition.stars = cursor.getString(cursor.getColumnIndex("stars"));
                condition.tag2Ids = cursor.getString(cursor.getColumnIndex("tag2Ids"));
                condition.userInput = cursor.getString(cursor.getColumnIndex("userInput"));
                condition.longitude = cursor.getString(cursor.getColumnIndex("longitude"));
                condition.latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                condition.serviceIds = cursor.getString(cursor.getColumnIndex("serviceIds"));
                condition.checkInTime = cursor.getString(cursor.getColumnIndex("checkInTime"));
                condition.checkOutTime = cursor.getString(cursor.getColumnIndex("checkOutTime"));
                condition.mixTagIds = cursor.getString(cursor.getColumnIndex("mixTagIds"));
                condition.mixTagNames = cursor.getString(cursor.getColumnIndex("mixTagNames"));
                condition.autoPoiIds = cursor.getString(cursor.getColumnIndex("autoPoiIds"));
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return condition;
    }

    /**
     * Returns one page of history: at most count rows, after skipping offset rows. If reading
     * fails partway, the entries read so far are still returned.
     */
    public synchronized LinkedList getRecords(int offset, int count) {
        Cursor cursor = null;
        this.database = this.dbHelper.getReadableDatabase();
        LinkedList hotelInfos = new LinkedList<RouteInfo>();
        try {
            // count and offset are ints concatenated into the SQL. Offset 20 with count 10 skips
            // 20 rows and returns up to 10 more. In SQLite a negative LIMIT means no limit. With
            // no ORDER BY, which rows fall into a page follows SQLite's scan order, not a defined
            // sort.
            String str = "select * from " + ConstantUtils.CHAT_HISTORY_DB + " limit " + count + " offset " + offset;

            cursor = this.database.rawQuery(str, null);
            // An empty table yields an empty list here, unlike getHotels, which returns null when
            // nothing matches.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                while (cursor.moveToNext()) {
                    RouteInfo searchHistory = new RouteInfo();
                    searchHistory.id = cursor.getInt(cursor.getColumnIndex("id"));
                    searchHistory.type = cursor.getInt(cursor.getColumnIndex("historyType"));
                    searchHistory.name = cursor.getString(cursor.getColumnIndex("name"));
                    searchHistory.headUrl = cursor.getString(cursor.getColumnIndex("headUrl"));

                    searchHistory.content = cursor.getString(cursor.getColumnIndex("content"));
                    // hotels stays null for an entry when getHotels finds no rows under its id.
                    searchHistory.contentType = cursor.getInt(cursor.getColumnIndex("contentType"));
                    searchHistory.hotelCounts = cursor.getString(cursor.getColumnIndex("hotelCounts"));
                    // The history row's own id is used as the conditionId. Hotels appear here only
                    // if insertHotels was called with that id.
                    searchHistory.hotels = getHotels(searchHistory.id);
                    hotelInfos.add(searchHistory);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hotelInfos;
    }

    /**
     * Returns null, not an empty list, when no hotel has this conditionId.
     */
    public LinkedList getHotels(int id) {
        Cursor cursor = null;
        // Not synchronized itself; when called from getRecords it already runs under the instance
        // lock that getRecords holds.
        this.database = this.dbHelper.getReadableDatabase();
        try {
            String[] arrayOfString = new String[]{String.valueOf(id)};

            cursor = this.database.query(ConstantUtils.CHAT_HOTEL_DB, null, "conditionId=?",
                    arrayOfString, null, null, null);
            // Built before the empty check, but that case still returns null rather than this
            // empty list.
            LinkedList hotelInfos = new LinkedList<HotelInfo2>();
            if ((cursor == null) || (cursor.getCount() <= 0)) {
                return null;
            }
            while (cursor.moveToNext()) {
                HotelInfo2 info = new HotelInfo2();
                // Column names differ from field names (bwId to id, star to starLevel, astId to
                // managerCode, purpId to goleCode, logo to imageUrl). These pairings must stay in
                // step with the puts in insertHotels.
                info.id = cursor.getString(cursor.getColumnIndex("bwId"));
                info.starLevel = cursor.getString(cursor.getColumnIndex("star"));
                info.cityCode = cursor.getString(cursor.getColumnIndex("cityId"));
                info.managerCode = cursor.getString(cursor.getColumnIndex("astId"));
                info.goleCode = cursor.getString(cursor.getColumnIndex("purpId"));
                info.tag2Ids = cursor.getString(cursor.getColumnIndex("tag2Ids"));
                info.score = cursor.getString(cursor.getColumnIndex("score"));
                info.imageUrl = cursor.getString(cursor.getColumnIndex("logo"));
                info.price = cursor.getString(cursor.getColumnIndex("price"));
                info.name = cursor.getString(cursor.getColumnIndex("hotelName"));
                info.recommendLimit = cursor.getString(cursor.getColumnIndex("recommendLimit"));
                info.address = cursor.getString(cursor.getColumnIndex("addr"));
                // mixTagIds and the check-in and check-out times are read per row, though
                // insertHotels wrote the same values for every row of one call.
                info.mixTagIds = cursor.getString(cursor.getColumnIndex("mixTagIds"));
                info.checkInDate = cursor.getString(cursor.getColumnIndex("checkInTime"));
                info.checkOutDate = cursor.getString(cursor.getColumnIndex("checkOutTime"));
                info.commentCount = nullToEmpty(cursor.getString(cursor.getColumnIndex("commentCount")));
                info.wifi = nullToEmpty(cursor.getString(cursor.getColumnIndex("wifi")));
                info.park = nullToEmpty(cursor.getString(cursor.getColumnIndex("park")));
                info.swimming = nullToEmpty(cursor.getString(cursor.getColumnIndex("swimming")));
                info.pickup = nullToEmpty(cursor.getString(cursor.getColumnIndex("airportPickup")));
                info.gym = nullToEmpty(cursor.getString(cursor.getColumnIndex("gym")));
                info.zone = nullToEmpty(cursor.getString(cursor.getColumnIndex("zone")));
                info.tag1 = nullToEmpty(cursor.getString(cursor.getColumnIndex("desc1")));
                info.tag2 = nullToEmpty(cursor.getString(cursor.getColumnIndex("desc2")));
                info.distance = nullToEmpty(cursor.getString(cursor.getColumnIndex("distance")));
                hotelInfos.add(info);
            }
            // finally closes the cursor both after this return and when an exception propagates,
            // since there is no catch.
            return hotelInfos;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Empties all three chat tables. Each DELETE runs as its own statement.
     */
    public void clearAll() {
        // No transaction wraps the three statements, so if one throws, the tables before it are
        // already empty and the ones after it keep their rows. Order is history, then conditions,
        // then hotels.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM " + ConstantUtils.CHAT_HISTORY_DB);
        db.execSQL("DELETE FROM " + ConstantUtils.CHAT_SEARCHING_CONDITION_DB);
        db.execSQL("DELETE FROM " + ConstantUtils.CHAT_HOTEL_DB);
    }
}
