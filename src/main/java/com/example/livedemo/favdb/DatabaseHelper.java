/*
 * Opens sportz.db through SQLiteOpenHelper and creates the favourites table when the file is first
 * made; the two database getters log each call and then delegate to the base class.
 */
package com.example.livedemo.favdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// The factory argument is not passed on; null gives SQLite's default cursors.
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		Log.i("DatabaseHelper", "OnCreate");
		database.execSQL(QueryConstants.CREATE_TABLE_FAVOURITES);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		Log.i("DatabaseHelper", "In getReadableDatabase method");
		return super.getReadableDatabase();
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		Log.i("DatabaseHelper", "In getWritableDatabase method");
		return super.getWritableDatabase();
	}
}
