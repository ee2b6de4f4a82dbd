/*
 * Keeps an SQLite table of saved recording segments, one row per segment. Each row holds an order
 * id in recording_name, a file path, a millisecond timestamp stored as text, and a segment number
 * in count. WSRecorder reads getCount before a segment starts and inserts a row with that same
 * number when the segment stops, so an order's segments are numbered 0, 1, 2 and so on. The query
 * methods read rows back, and the delete methods remove all rows or one order's segment.
 */
package com.lanbedor.ws_recorder.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.lanbedor.ws_recorder.bean.RecordingItem;
import com.lanbedor.ws_recorder.listener.OnDatabaseChangedListener;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {


    /**
     * Static, so every DBHelper instance shares one listener; each call to
     * setOnDatabaseChangedListener replaces it.
     */
    private static OnDatabaseChangedListener mOnDatabaseChangedListener;
    private Context mContext;

    public static abstract class DBHelperItem implements BaseColumns {
        public static final String TABLE_NAME = "saved_recordings"; //表名
        public static final String COLUMN_NAME_RECORDING_NAME = "recording_name";
        public static final String COLUMN_NAME_RECORDING_FILE_PATH = "file_path";
        public static final String COLUMN_NAME_DATE = "record_date";
        public static final String COLUMN_NAME_COUNT = "count";
    }


    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    /**
     * _ID is an INTEGER PRIMARY KEY, so SQLite assigns it on insert; the date column is TEXT,
     * which is why readers parse it with Long.parseLong.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + DBHelperItem.TABLE_NAME + " (" +
                    DBHelperItem._ID + " INTEGER PRIMARY KEY," +
                    DBHelperItem.COLUMN_NAME_RECORDING_NAME + TEXT_TYPE + COMMA_SEP +
                    DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH + TEXT_TYPE + COMMA_SEP +
                    DBHelperItem.COLUMN_NAME_DATE + TEXT_TYPE + COMMA_SEP +
                    DBHelperItem.COLUMN_NAME_COUNT + " INTEGER" +
                    " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + DBHelperItem.TABLE_NAME;

    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "ws_saved_recordings.db";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * No database is opened here; SQLiteOpenHelper creates or opens the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public static void setOnDatabaseChangedListener(OnDatabaseChangedListener listener) {
        mOnDatabaseChangedListener = listener;
    }


    /**
     * 添加录音
     */
    public long addRecording(String recordingName, String filePath,int count,String recordDate) {
        // gets the data repository in write mode
        SQLiteDatabase db = getWritableDatabase();

        // create a new map of values, where column names are the keys
        ContentValues cv = new ContentValues();
        // The caller supplies the segment number, and the table has no unique constraint, so
        // inserting the same name and count twice gives two rows.
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_NAME, recordingName);
        cv.put(DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH, filePath);
        cv.put(DBHelperItem.COLUMN_NAME_DATE, recordDate);
        cv.put(DBHelperItem.COLUMN_NAME_COUNT, count);
        long rowId = db.insert(DBHelperItem.TABLE_NAME, null, cv);

        return rowId;
    }

    /**
     * 按照ID来查询
     */
    public List<RecordingItem> getRecordList(String orderId){
        List<RecordingItem> recordingItems = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        //查询的条件
        String sql = "select * from " + DBHelperItem.TABLE_NAME + " where " +
                DBHelperItem.COLUMN_NAME_RECORDING_NAME + "=?";
        // The id is bound as a parameter, so quotes in it are matched literally; only name and
        // path are copied into each item, and count is not set here.
        Cursor cursor = db.rawQuery(sql, new String[]{orderId});
        while (cursor.moveToNext()){
            RecordingItem recordingItem = new RecordingItem();
            recordingItem.setName(cursor.getString(cursor.getColumnIndex(DBHelperItem.COLUMN_NAME_RECORDING_NAME)));
            recordingItem.setFilePath(cursor.getString(cursor.getColumnIndex(DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH)));
            recordingItems.add(recordingItem);
        }

        cursor.close();
        return recordingItems;
    }

    /**
     * 获取订单的录音数
     */
    public int getCount(String orderID){
        SQLiteDatabase db = getReadableDatabase();
        int count = 0;


        // Counts the matching rows with Cursor.getCount and reads no column values. For an order
        // with no saved segments this is 0, which WSRecorder uses as the first segment number.
        Cursor cursor = db.query(DBHelperItem.TABLE_NAME,
                new String[]{},
                DBHelperItem.COLUMN_NAME_RECORDING_NAME + "=?",
                new String[]{orderID},
                null,null,null);

        count = cursor.getCount();

        cursor.close();
        return count;
    }

    /**
     * 获取需要删除的订单
     * @param date 天数
     */
    public List<RecordingItem> getNeedDeleteRecord(int date){
        List<RecordingItem> recordingItems = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        //查询的条件
        String sql = "select * from " + DBHelperItem.TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()){
            RecordingItem recordingItem = new RecordingItem();
            recordingItem.setName(cursor.getString(cursor.getColumnIndex(DBHelperItem.COLUMN_NAME_RECORDING_NAME)));
            // The path gets the segment number as a suffix, e.g. file_path "A1" with count 2
            // becomes "A1_2".
            recordingItem.setFilePath(cursor.getString(cursor.getColumnIndex(DBHelperItem.COLUMN_NAME_RECORDING_FILE_PATH))
                    + "_" + cursor.getInt(cursor.getColumnIndex(DBHelperItem.COLUMN_NAME_COUNT)));
            recordingItem.setCount(cursor.getInt(cursor.getColumnIndex(DBHelperItem.COLUMN_NAME_COUNT)));
            // A stored date that is not a decimal number throws NumberFormatException, which is
            // not caught here.
            long timer = Long.parseLong(cursor.getString(cursor.getColumnIndex(DBHelperItem.COLUMN_NAME_DATE)));
            //判断录音时间是否已超过 date 天
            if(System.currentTimeMillis() - (86400000L * date) >= timer){
                recordingItems.add(recordingItem);
            }
        }

        cursor.close();
        return recordingItems;
    }

    public void delete() {
        SQLiteDatabase db = getReadableDatabase();
        // A null where clause removes every row, across all orders.
        db.delete(DBHelperItem.TABLE_NAME,
                null,null);
    }


    /**
     * 删除单子上的录音
     */
    public void delete(String orderID,String count) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes only rows that match both the order id and the segment number, both bound as
        // string parameters.
        db.execSQL("delete from "+DBHelperItem.TABLE_NAME+" where "+DBHelperItem.COLUMN_NAME_RECORDING_NAME+"=? and "+DBHelperItem.COLUMN_NAME_COUNT + " =?",
                new String[]{orderID,count});
    }

    public void closerDB() {
        SQLiteDatabase db = getWritableDatabase();
        if (db != null)
            db.close();
    }
}
