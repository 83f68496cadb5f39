package com.aldelio.wifiX785.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DialogUtils {

    /**
     * A spinning progress dialog, shown while the cloud answers.
     */
    public static Dialog createLoadingDialog_(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }
}
