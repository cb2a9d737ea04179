// Stand-in for AndroidPdfViewer's PDFView (not served here). It draws nothing: load() reads the
// asset with PDFBox and reports its page count and first page size to the listeners.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawing options, like those on the Configurator, don't apply: nothing is drawn. */
    public void useBestQuality(boolean bestQuality) {
    }

    public void fitToWidth() {
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;

        private int defaultPage;

        private OnPageChangeListener onPageChangeListener;

        private OnRenderListener onRenderListener;

        private String password;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        /** An asset that can't be opened or read calls neither listener. */
        public void load() {
            int pages;
            PDRectangle firstPage;
            // AndroidPdfViewer decodes the document in the background and calls the listeners
            // later on the main thread. This stub reads it and calls both listeners before load()
            // returns.
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(in.readAllBytes(), password)) {
                pages = document.getNumberOfPages();
                firstPage = document.getPage(0).getMediaBox();
            } catch (IOException e) {
                return;
            }
            if (onRenderListener != null) {
                onRenderListener.onInitiallyRendered(pages, firstPage.getWidth(), firstPage.getHeight());
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(defaultPage, pages);
            }
        }
    }
}
