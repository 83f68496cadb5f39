/*
 * Shows short toasts: a given text, or an integer error code formatted into the error_code string
 * resource.
 */
package com.aldelio.wifiX785.utils;

import android.content.Context;
import android.widget.Toast;

import com.aldelio.wifiX785.R;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the error code that the cloud SDK reported.
     */
    public static void showErrorToast(Context context, int errorCode) {
        // With the app's default strings this gives "Error " and the code, as ModeSetActivityTest
        // expects.
        showToast(context, context.getString(R.string.error_code, errorCode));
    }
}
