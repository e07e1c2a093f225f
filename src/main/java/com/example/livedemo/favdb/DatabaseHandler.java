/*
 * Wraps one shared, writable SQLite database used for the favourites table and a
 * notificationTable. getInstance creates the single handler, whose constructor opens the database
 * through DatabaseHelper, and every other method runs on that same connection. Writes either run
 * raw SQL or turn a CatChannelsDto into column values via DBUtils. Query methods share one cursor
 * field and close any earlier cursor before opening the next.
 */
package com.example.livedemo.favdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.example.livedemo.models.CatChannelsDto;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler {

	/**
	 * Single instance handed out by getInstance; the query methods also run executeQuery through
	 * it.
	 */
	private static DatabaseHandler databaseHandler;

	private SQLiteDatabase database;

	private SQLiteStatement compiledStatement;

	private Context appContext;

	/**
	 * Shared by every query method; each one closes the previous cursor, if still open, before
	 * replacing it.
	 */
	Cursor cursorFormat;

	private DatabaseHandler(Context context) {
		Log.i("DatabaseHandler", "In ctr");
		this.appContext = context;

		DatabaseHelper databasehelper = new DatabaseHelper(appContext,
				DatabaseConstants.DATABASE_NAME, null,
				DatabaseConstants.DATABASE_VERSION);
		// The database opens here, so the first getInstance call may create the file and run
		// DatabaseHelper.onCreate.
		this.database = databasehelper.getWritableDatabase();
	}

	/**
	 * The first caller's context builds the handler; later calls return the same object and ignore
	 * their context argument.
	 */
	public static DatabaseHandler getInstance(Context context) {
		if (databaseHandler == null) {
			Log.i("DatabaseHandler", "Database handler is null");
			databaseHandler = new DatabaseHandler(context);

		}
		return databaseHandler;
	}

	public void insert(String tableName, String sqlStatement) {
		compiledStatement = database.compileStatement(sqlStatement);
		compiledStatement.execute();
	}

	/**
	 * Returns the new row id, or -1 if SQLite reports an error; the third argument is passed as
	 * the null column hack, and tables other than favourites get empty values from DBUtils.
	 */
	public long insert(String table, Object valueObject, String string) {
		ContentValues values = DBUtils.getContentValues(table, valueObject);
		return database.insert(table, string, values);
	}

	public void insert(ContentValues contentValues, String tableName) {
		database.insert(tableName, null, contentValues);
	}

	/**
	 * Returns the number of rows changed. Values come from DBUtils, so only TABLE_FAVOURITES supplies
	 * columns.
	 */
	public int update(String table, Object valueObject, String whereClause,
			String[] args) {
		ContentValues values = DBUtils.getContentValues(table, valueObject);
		return database.update(table, values, whereClause, args);
	}

	public void update(String sqlStatement) {
		database.execSQL(sqlStatement);
	}

	public void delete(String table, String whereClause, String[] args) {
		database.delete(table, whereClause, args);
	}

	public Cursor executeQuery(String sql) {
		Log.i("DatabaseHandler", sql);
		return database.rawQuery(sql, null);
	}

	public void deleteAll() {
		database.execSQL("delete" + " from "
				+ DatabaseConstants.TABLE_FAVOURITES);
	}

	public void executeSQL(String sql) {
		Log.i("DatabaseHandler", sql);
		database.execSQL(sql);
	}

	/**
	 * Returns channel names only, sorted descending by name, so rows "B" and "A" come back as [B,
	 * A]; an empty table gives an empty list.
	 */
	public ArrayList<String> selectAll() {
		ArrayList<String> names = new ArrayList<String>();

		if (cursorFormat != null && !cursorFormat.isClosed()) {
			cursorFormat.close();
		}
		cursorFormat = database.query(DatabaseConstants.TABLE_FAVOURITES,
				new String[] { DatabaseConstants.COLUMN_CHANNEL_NAME }, null, null,
				null, null, DatabaseConstants.COLUMN_CHANNEL_NAME + " desc");

		if (cursorFormat.moveToFirst()) {
			do {
				names.add(cursorFormat.getString(0));
			} while (cursorFormat.moveToNext());
		}

		if (cursorFormat != null && !cursorFormat.isClosed()) {
			cursorFormat.close();
		}
		return names;
	}

	public void closeDatabase() {
		if (database != null) {
			if (database.isOpen()) {
				database.close();
			}
		}
	}
	


	/**
	 * Builds one CatChannelsDto per row from the code and catName columns; any exception ends the
	 * read and returns the rows gathered so far.
	 */
	public List<CatChannelsDto> getFavouriteChannels() {
		List<CatChannelsDto> channels = new ArrayList<>();
		try {
			if (cursorFormat != null && !cursorFormat.isClosed()) {
				cursorFormat.close();
			}
			cursorFormat = databaseHandler
					.executeQuery("select * from sportzCast");

			cursorFormat.moveToFirst();

			// Counts rows with getCount rather than testing moveToNext, so with zero rows the body
			// never runs.
			for (int i = 0; i < cursorFormat.getCount(); i++) {
				CatChannelsDto channel = new CatChannelsDto();
				channel.setCatId(cursorFormat.getString(cursorFormat
						.getColumnIndex("code")));
				channel.setChannelName(cursorFormat.getString(cursorFormat
						.getColumnIndex("catName")));
				channels.add(channel);
				cursorFormat.moveToNext();
			}
			cursorFormat.close();

		} catch (Exception e) {
		}

		return channels;
	}

	/**
	 * Returns true only when the first matching row's status is 1; any other value, no row or an
	 * exception gives false.
	 */
	public boolean getContactSelectedStatus(int code) {
		try {
			if (cursorFormat != null && !cursorFormat.isClosed()) {
				cursorFormat.close();
			}

			cursorFormat = databaseHandler
					.executeQuery("select status from notificationTable where code="
							+ code);
		} catch (Exception e) {
			return false;
		}
		try {
			if (cursorFormat != null) {
				cursorFormat.moveToFirst();

				if (cursorFormat.getCount() > 0) {
					int status = cursorFormat.getInt(0);
					if (status == 1) {
						cursorFormat.close();
						return true;
					} else {
						cursorFormat.close();
						return false;
					}
				}
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();

			} catch (Exception e1) {
			}
		}
		return false;
	}

	/**
	 * Returns the first matching row's position; with no row it closes the cursor and returns -1,
	 * and an exception before that point returns 0.
	 */
	public int getAppPosition(int code) {
		int position = 0;
		try {
			if (cursorFormat != null && !cursorFormat.isClosed()) {
				cursorFormat.close();
			}

			cursorFormat = databaseHandler
					.executeQuery("select position from notificationTable where code="
							+ code);
			if (cursorFormat != null) {
				cursorFormat.moveToFirst();

				if (cursorFormat.getCount() > 0) {
					return cursorFormat.getInt(0);
				}
			}
			cursorFormat.close();
			// not found
			position = -1;
		} catch (Exception e) {
		}
		return position;

	}

	public void update(int pos, int id) {
	}

	/**
	 * True when at least one notificationTable row has the given code; no row or an exception
	 * gives false.
	 */
	public boolean isAppAvail(int code) {
		try {
			if (cursorFormat != null && !cursorFormat.isClosed()) {
				cursorFormat.close();
			}

			cursorFormat = databaseHandler
					.executeQuery("select * from notificationTable where code="
							+ code);
			if (cursorFormat != null) {
				cursorFormat.moveToFirst();

				if (cursorFormat.getCount() > 0) {
					return true;
				}
			}
			cursorFormat.close();
		} catch (Exception e) {
		}
		return false;
	}

}
