// Stand-in for AndroidPdfViewer's render listener (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

    void onInitiallyRendered(int pages, float pageWidth, float pageHeight);
}
