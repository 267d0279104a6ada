/*
 * Keeps logged exceptions in a local SQLite table until they are reported. insertExeption adds
 * each row with synced and status set to 0, getExceptions reads every unsynced row in id order and
 * remembers the highest id in lastRead, and updateExceptionStatus then marks only the rows up to
 * that id. getExceptions must therefore run before updateExceptionStatus on the same instance,
 * because lastRead lives in the object. Each method opens and closes its own database handle.
 */
package com.raldavik.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raldavik.BusinessObject.ExceptionBO;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*
 * Local store of the exceptions that UtilityManager.LogException logs,
 * until ExceptionService has sent them to the server.
 */
public class DBHelper extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "freesms.db";
	static final int DATABASE_VERSION = 1;
	static final String TABLE_EXCEPTION = "exceptions";
	/**
	 * Starts at 0 and AUTOINCREMENT ids start at 1, so calling updateExceptionStatus before any
	 * getExceptions matches no row.
	 */
	long lastRead = 0; // the newest exception getExceptions gave

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_EXCEPTION + " (exceptionId INTEGER PRIMARY KEY AUTOINCREMENT, javaClass TEXT, message TEXT, debugInfo TEXT, "
				+ "appVersion TEXT, creationDate TEXT, status INTEGER, UUID TEXT, Country TEXT, synced INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops every stored exception, including unsynced ones, before the
		// table is recreated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EXCEPTION);
		onCreate(db);
	}

	public void insertExeption(ExceptionBO exp) {
		ContentValues values = new ContentValues();
		values.put("javaClass", exp.getJavaClass());
		values.put("message", exp.getMessage());
		values.put("debugInfo", exp.getDebugInfo());
		values.put("appVersion", exp.getAppVersion());
		// The timestamp is taken at insert time in the device's default time zone; it is not
		// copied from the ExceptionBO.
		values.put("creationDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
		values.put("status", 0);
		values.put("UUID", exp.getUUID());
		values.put("Country", exp.getCountry());
		values.put("synced", 0);
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_EXCEPTION, null, values);
		db.close();
	}

	// the exceptions not yet sent, or null when there are none
	public ExceptionBO[] getExceptions() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_EXCEPTION, null, "synced = 0", null, null, null, "exceptionId");
		ExceptionBO[] exceptions = null;
		// With no unsynced rows the method returns null rather than an empty array, and lastRead
		// keeps its old value.
		if (cursor.getCount() > 0) {
			exceptions = new ExceptionBO[cursor.getCount()];
			for (int i = 0; cursor.moveToNext(); i++) {
				exceptions[i] = new ExceptionBO();
				exceptions[i].setExceptionId(cursor.getLong(cursor.getColumnIndexOrThrow("exceptionId")));
				exceptions[i].setJavaClass(cursor.getString(cursor.getColumnIndexOrThrow("javaClass")));
				exceptions[i].setMessage(cursor.getString(cursor.getColumnIndexOrThrow("message")));
				exceptions[i].setDebugInfo(cursor.getString(cursor.getColumnIndexOrThrow("debugInfo")));
				exceptions[i].setAppVersion(cursor.getString(cursor.getColumnIndexOrThrow("appVersion")));
				exceptions[i].setCurrentDate(cursor.getString(cursor.getColumnIndexOrThrow("creationDate")));
				exceptions[i].setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
				exceptions[i].setUUID(cursor.getString(cursor.getColumnIndexOrThrow("UUID")));
				exceptions[i].setCountry(cursor.getString(cursor.getColumnIndexOrThrow("Country")));
				// Rows come ordered by exceptionId, so after the loop lastRead holds the highest
				// id read; for example, rows 4, 7 and 9 leave it at 9.
				lastRead = exceptions[i].getExceptionId();
			}
		}
		cursor.close();
		db.close();
		return exceptions;
	}

	// records the outcome of a sync on the exceptions getExceptions gave, not on those logged since
	public void updateExceptionStatus(int status, boolean synced) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		values.put("synced", synced ? 1 : 0);
		SQLiteDatabase db = getWritableDatabase();
		// Rows logged after the read have larger ids and keep synced = 0; with lastRead 9, a row
		// 10 inserted in the meantime is left for the next read. Passing synced as false leaves
		// the rows to be selected again next time.
		db.update(TABLE_EXCEPTION, values, "synced = 0 AND exceptionId <= ?", new String[] { String.valueOf(lastRead) });
		db.close();
	}
}
