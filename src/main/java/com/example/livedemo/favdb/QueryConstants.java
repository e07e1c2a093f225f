package com.example.livedemo.favdb;

public class QueryConstants {

	/**
	 * code is the primary key, so inserting an existing code fails and insert returns -1.
	 */
	public static String CREATE_TABLE_SOUNDS = "CREATE TABLE IF NOT EXISTS "
			+ " " + DatabaseConstants.TABLE_SOUNDS + "(" + DatabaseConstants.SOUND_CODE
			+ " int," + DatabaseConstants.COLUMN_SONG_TITLE + " "
			+ "varchar"+"(500)," + "PRIMARY KEY("+DatabaseConstants.SOUND_CODE+")) ;";


	public static String userAgent;
	public static String userAgentTemp;
}
