/*
 * Stores the player mode as an int under the key "Mode", in a private preferences file named after
 * the app's name string.
 */
package com.example.livedemo.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.wssiptv.iptvnewwss.R;

public class PrefsUtils {

    public static final int MX_MODE = 0;
    public static final int INTERNAL_MODE = 1;
    public static final int AUTO_MODE = 2;

    public static int getPlayerMode(Context context) {
        SharedPreferences  preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
       // Falls back to INTERNAL_MODE (1) when no mode has been saved.
       return preferences.getInt("Mode", INTERNAL_MODE);
    }

    public static void putPlayerMode(Context context,int mode) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // commit writes synchronously before returning, and its success flag is discarded.
        preferences.edit().putInt("Mode", mode).commit();
    }
}
