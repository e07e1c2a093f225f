/*
 * Holds the favourites table definition, keyed on the integer code column so each code is stored
 * once, plus two shared user agent strings.
 */
package com.example.livedemo.favdb;

public class QueryConstants {

	public static String CREATE_TABLE_FAVOURITES = "CREATE TABLE IF NOT EXISTS "
			+ " " + DatabaseConstants.TABLE_FAVOURITES + "(" + DatabaseConstants.COLUMN_CODE
			+ " int," + DatabaseConstants.COLUMN_CHANNEL_NAME + " "
			+ "varchar"+"(500)," + "PRIMARY KEY("+DatabaseConstants.COLUMN_CODE+")) ;";


	public static String userAgent;
	public static String userAgentTemp;
}
