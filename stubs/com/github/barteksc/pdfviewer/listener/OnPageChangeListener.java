/* Stand-in for the PDF viewer's listener: the shown page (zero-based) and the page count. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
