/*
 * Stores timestamped string values in one SQLite table, with each row tagged by a group name so
 * that many record groups share that one table. The single shared instance must first get a
 * Context through getContext. Until then, insert and delete do nothing, and chaXun returns an
 * empty list. Every public method is synchronized on the instance, so calls that use the one
 * helper run one at a time.
 */
package com.caldanor.vista.ah.module.main.my.font;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldanor.vista.ah.bean.UlDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 使用时长记录的本地库（SQLite）。每条记录属于一个模块表名（如 rx_hdtz、jxzx_sz），
 * value 为停留时长或次数，time 为写入时间。
 */
public class DataBaseCURD {

    private static final String DB_NAME = "ul_data.db";
    /**
     * Raising this number makes onUpgrade run, which drops the table and every stored row.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "ul_data";

    private static DataBaseCURD instance;
    private DbHelper helper;

    private DataBaseCURD() {
    }

    public static synchronized DataBaseCURD getInstance() {
        if (instance == null) {
            instance = new DataBaseCURD();
        }
        return instance;
    }

    /**
     * 打开（首次时创建）数据库，返回自身以便链式调用
     */
    public synchronized DataBaseCURD getContext(Context context) {
        if (helper == null) {
            // The application context is used because the helper lives as long as the process.
            helper = new DbHelper(context.getApplicationContext());
        }
        return this;
    }

    /**
     * 向模块表 table 写入一条记录
     */
    public synchronized void insert(String value, String table) {
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("tableName", table);
        // A null value is stored as an empty string, so the value column never holds SQL NULL from
        // this path.
        values.put("value", value == null ? "" : value);
        // Local wall-clock time to the second, zero-padded so that the text sorts in time order.
        values.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 查询模块表 table 的全部记录，按写入顺序
     */
    public synchronized List<UlDataBean> chaXun(String table) {
        List<UlDataBean> list = new ArrayList<>();
        if (helper == null) {
            return list;
        }
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id", "tableName", "value", "time"},
                "tableName = ?", new String[]{table}, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                UlDataBean bean = new UlDataBean();
                bean.setId(cursor.getInt(0));
                bean.setTableName(cursor.getString(1));
                bean.setValue(cursor.getString(2));
                bean.setTime(cursor.getString(3));
                list.add(bean);
            }
        } finally {
            // The cursor is closed even if a getter throws partway through the rows.
            cursor.close();
        }
        return list;
    }

    /**
     * 删除模块表 table 的全部记录（上传后清理）
     */
    public synchronized void delete(String table) {
        if (helper == null) {
            return;
        }
        // Removes every row of that group and leaves other groups untouched.
        helper.getWritableDatabase().delete(TABLE, "tableName = ?", new String[]{table});
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, tableName TEXT, value TEXT, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No migration is done: the old rows are discarded and an empty table is recreated.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
