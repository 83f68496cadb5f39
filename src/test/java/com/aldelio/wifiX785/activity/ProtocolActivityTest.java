/*
 * Checks the agreement screen with the stub PDF viewer: the counter added to rl_pdf shows the
 * first page over the page count, and the screen's draw listener draws one grey line per page.
 */
package com.aldelio.wifiX785.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelio.wifiX785.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    @Test
    public void showsAgreementWithPageCounterAndLineUnderEachPage() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        RelativeLayout pdf = activity.findViewById(R.id.rl_pdf);
        // the asset has three pages
        assertEquals("1/3", ((TextView) pdf.getChildAt(1)).getText().toString());

        List<Integer> lines = new ArrayList<>();
        // This Canvas records only drawLine calls with each line's colour; the stub draws every
        // page in one pass, so three pages give three entries.
        activity.findViewById(R.id.register_pdfView).draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(paint.getColor());
            }
        });
        assertEquals(List.of(0xff8a8a8a, 0xff8a8a8a, 0xff8a8a8a), lines);

        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
