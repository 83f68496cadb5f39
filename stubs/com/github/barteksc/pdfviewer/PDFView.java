/*
 * Stand-in for the PDF viewer, whose renderer is native code that can't load on the JVM. It reads
 * the asset, counts its pages and takes their shape from the PDF itself, and lays them out as blank
 * white pages, each fitted whole into the view, one under another; it renders no page content.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX =
            Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");

    private final Paint white = new Paint();
    private int pageCount;
    private float ratio;
    private Configurator config;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        white.setColor(Color.WHITE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        float width = Math.min(getWidth(), getHeight() / ratio);
        float height = width * ratio;
        for (int i = 0; i < pageCount; i++) {
            int saved = canvas.save();
            canvas.translate((getWidth() - width) / 2, i * (height + config.spacing));
            canvas.drawRect(0, 0, width, height, white);
            config.onDrawAll.onLayerDrawn(canvas, width, height, i);
            canvas.restoreToCount(saved);
        }
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnDrawListener onDrawAll;
        private int spacing;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Annotations are not drawn: no page content is. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onDrawAll(OnDrawListener listener) {
            onDrawAll = listener;
            return this;
        }

        /** Pages are laid out one under another only. */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            String pdf;
            try (InputStream in = getContext().getAssets().open(assetName)) {
                pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + assetName, e);
            }
            // Pages are found by a text match on "/Type /Page" in the raw bytes, where the library
            // asks its native renderer for the count.
            pageCount = (int) PAGE.matcher(pdf).results().count();
            Matcher box = MEDIA_BOX.matcher(pdf);
            ratio = box.find() ? (Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))
                    / (Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))) : 1.414f;
            config = this;
            // Called at once on this thread with no null check, while the library reports the page
            // after its background load ends and skips an unset listener; onDraw likewise calls
            // onDrawAll unchecked.
            onPageChange.onPageChanged(defaultPage, pageCount);
            invalidate();
        }
    }
}
