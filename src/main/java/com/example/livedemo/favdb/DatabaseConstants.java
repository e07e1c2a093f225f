package com.example.livedemo.favdb;

public class DatabaseConstants {

	// Table and columns

	public static final String TABLE_SOUNDS = "sportzCast";


	public static final String COLUMN_SONG_TITLE = "catName";



	public static final String SOUND_CODE = "code";
	

	// Database Values
	public static final int DATABASE_VERSION = 2;
	public static final String DATABASE_NAME = "sportz.db";
}
