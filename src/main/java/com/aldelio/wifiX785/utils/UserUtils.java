package com.aldelio.wifiX785.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Patterns;

public class UserUtils {

    /**
     * True when the user came from the login screen's "forgot password", which saves this flag.
     */
    public static boolean isResetPw(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isResetPw", false);
    }

    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
