package com.example.livedemo.favdb;

import android.content.ContentValues;

import com.example.livedemo.models.CatChannelsDto;

public class DBUtils {

   private static ContentValues contentValues;
   
   /**
    * Only TABLE_SOUNDS gets columns; any other table returns empty values. For TABLE_SOUNDS,
    * valueObject must be a CatChannelsDto.
    */
   public static ContentValues getContentValues(String table, Object valueObject) {
	   contentValues = new ContentValues();
	   if (table.equalsIgnoreCase(DatabaseConstants.TABLE_SOUNDS)) {
		   setContentValuesforNotification((CatChannelsDto) valueObject);
	   }
	   return contentValues;
   }
   private static void setContentValuesforNotification(CatChannelsDto notificationDto) {
	   contentValues.put(DatabaseConstants.SOUND_CODE, notificationDto.getCatId());
	   contentValues.put(DatabaseConstants.COLUMN_SONG_TITLE, notificationDto.getChannelName());
   }
}
