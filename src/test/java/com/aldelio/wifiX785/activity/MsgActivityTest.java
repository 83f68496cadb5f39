/*
 * Tests the error list screen: opening it with an error time and code stores that error and lists
 * every stored one, opening it from the main screen only lists, an empty list shows the notice
 * instead, and an incomplete error shows neither.
 */
package com.aldelio.wifiX785.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelio.wifiX785.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private static final Intent FROM_MAIN = new Intent().putExtra("isFromMain", true);

    private MsgActivity open(Intent intent) {
        return Robolectric.buildActivity(MsgActivity.class, intent).setup().get();
    }

    private Intent error(String time, String code) {
        return new Intent().putExtra("ErrorTime", time).putExtra("ErrorCode", code);
    }

    /** The list's and the notice's visibility, and the row texts. */
    private String shown(MsgActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // One visible row gives "0 8" (VISIBLE, GONE), then " | " with that row's time and code.
        StringBuilder shown = new StringBuilder(list.getVisibility() + " " + activity.findViewById(R.id.tv_notice).getVisibility());
        for (int i = 0; i < list.getCount(); i++) {
            // Rows come straight from the adapter with no recycled view, so the result doesn't
            // depend on the ListView's own layout.
            View row = list.getAdapter().getView(i, null, list);
            shown.append(" | ").append(((TextView) row.findViewById(R.id.tv_time)).getText())
                    .append(" ").append(((TextView) row.findViewById(R.id.tv_code)).getText());
        }
        return shown.toString();
    }

    @Test
    public void storesEachErrorAndListsThemAll() {
        // Each open is a new activity, so the second open listing both errors in saved order shows
        // that stored errors outlive the activity that saved them.
        assertEquals(View.GONE + " " + View.VISIBLE, shown(open(FROM_MAIN)));
        assertEquals(View.VISIBLE + " " + View.GONE + " | 2026-12-16 10:00 5",
                shown(open(error("2026-12-16 10:00", "5"))));
        String both = View.VISIBLE + " " + View.GONE + " | 2026-12-16 10:00 5 | 2026-12-16 11:30 7";
        assertEquals(both, shown(open(error("2026-12-16 11:30", "7"))));
        MsgActivity activity = open(FROM_MAIN);
        assertEquals(both, shown(activity));

        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingTimeOrCodeStoresNothingAndShowsNeither() {
        // An empty code or a null time stores nothing: the next open from the main screen still
        // finds the list empty and shows the notice.
        assertEquals(View.GONE + " " + View.GONE, shown(open(error("2026-12-16 10:00", ""))));
        assertEquals(View.GONE + " " + View.GONE, shown(open(error(null, "5"))));
        assertEquals(View.GONE + " " + View.VISIBLE, shown(open(FROM_MAIN)));
    }
}
