/*
 * Names the favourites table, its two columns, and the database file and schema version that
 * DatabaseHandler opens through DatabaseHelper.
 */
package com.example.livedemo.favdb;

public class DatabaseConstants {

	// Table and columns

	public static final String TABLE_FAVOURITES = "sportzCast";


	public static final String COLUMN_CHANNEL_NAME = "catName";



	public static final String COLUMN_CODE = "code";
	

	// Database Values
	public static final int DATABASE_VERSION = 2;
	public static final String DATABASE_NAME = "sportz.db";
}
