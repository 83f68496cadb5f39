/*
 * Shows a PDF bundled in the app's assets in a PDFView that scrolls vertically, with a page
 * counter. initView must run before initData, because it creates the gray paint, finds the views
 * and gets the counter text view from DisplayUtil.setTextCount, and the PDF callbacks use all of
 * these. On each page change the counter shows a one-based "n/total"; on each drawn page a thick
 * line is drawn along the page's bottom edge.
 */
package com.aldelio.wifiX785.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.aldelio.wifiX785.R;
import com.aldelio.wifiX785.base.BaseActivity;
import com.aldelio.wifiX785.utils.DisplayUtil;

public class ProtocolActivity extends BaseActivity {

    private PDFView pdfView;
    private TextView returnTextView;
    private RelativeLayout relativeLayout;
    private Paint paint;
    private ImageView image_back;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Order matters: initData's callbacks use paint and returnTextView, which initView sets.
        initView();
        initData();
    }

    private void initData() {

        pdfView.fromAsset("ru_register_en.pdf")   //这里我把文件放在了asset文件夹里边
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {  //页码改变的时候回调方法，用来显示指定格式的页码
                        // page is zero-based, so the first page of a five-page file shows "1/5".
                        returnTextView.setText((page + 1) + "/" + pageCount);
                    }
                })
                .onDrawAll(new OnDrawListener() {          //每一页绘制时调用
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                        // The line is drawn at y = pageHeight, across the full page width, so it
                        // marks the boundary between pages, which have no spacing between them.
                        canvas.drawLine(0, pageHeight, pageWidth, pageHeight, paint);  //在每一页的最下方画上一根线
                        canvas.save();
                    }
                })
                .swipeHorizontal(false)//竖直方向滑动
                .spacing(0)   //每页之间的间距
                .load();

    }

    private void initView() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#8a8a8a"));
        // The 17-pixel stroke is centred on the bottom edge, so part of it overlaps the next page.
        paint.setStrokeWidth(17);

        image_back = findViewById(R.id.image_back);
        relativeLayout = findViewById(R.id.rl_pdf);
        pdfView = findViewById(R.id.register_pdfView);
        returnTextView = DisplayUtil.setTextCount(this, relativeLayout); //显示当前页码
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
