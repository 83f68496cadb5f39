package com.aldelio.wifiX785.utils;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DisplayUtil {

    /**
     * Adds the page counter at the top right of the given layout, over its other views.
     */
    public static TextView setTextCount(Context context, RelativeLayout layout) {
        TextView textView = new TextView(context);
        textView.setTextSize(16);
        textView.setPadding(16, 8, 16, 8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(textView, params);
        return textView;
    }
}
