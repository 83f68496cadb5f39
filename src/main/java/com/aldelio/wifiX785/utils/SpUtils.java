/*
 * Reads strings and ints from the default SharedPreferences, giving an empty string or 0 when the
 * key is absent.
 */
package com.aldelio.wifiX785.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values saved in the app's SharedPreferences.
 */
public class SpUtils {

    public static String getSpString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
}
