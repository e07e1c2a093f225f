package com.example.livedemo.favdb;

import android.content.ContentValues;

import com.example.livedemo.models.CatChannelsDto;

public class DBUtils {

   private static ContentValues contentValues;
   
   /**
    * Only TABLE_FAVOURITES gets columns; any other table returns empty values. For
    * TABLE_FAVOURITES, valueObject must be a CatChannelsDto.
    */
   public static ContentValues getContentValues(String table, Object valueObject) {
	   contentValues = new ContentValues();
	   if (table.equalsIgnoreCase(DatabaseConstants.TABLE_FAVOURITES)) {
		   setContentValuesForChannel((CatChannelsDto) valueObject);
	   }
	   return contentValues;
   }
   private static void setContentValuesForChannel(CatChannelsDto channelDto) {
	   contentValues.put(DatabaseConstants.COLUMN_CODE, channelDto.getCatId());
	   contentValues.put(DatabaseConstants.COLUMN_CHANNEL_NAME, channelDto.getChannelName());
   }
}
