/*
 * Shows one exercise's solution PDF from the app's assets, with a banner ad and an interstitial
 * ad. onCreate reads the exercise label sent by the list screen, derives a folder and file name
 * from it, and loads that asset into the viewer. Page changes update the title, and pressing back
 * shows the interstitial if one is ready before leaving.
 */
package com.daltario.eleventhmathsncertsolutions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OpenPdf extends AppCompatActivity implements OnPageChangeListener, OnRenderListener {

    private PDFView pdfView;

    /**
     * Zero-based page index; it sets the start page at load and is updated on each page change.
     */
    private int pageNumber = 0;

    private String pdfDisplayFileName = "";

    private String pdfFolderName = "";

    private String pdfFileName = "";

    private String pdfFilePath = "";

    private AdView mAdView;

    private AdRequest adRequest;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_pdf);

        pdfDisplayFileName = getIntent().getExtras().getString("pdfDisplayFileName");

        // Miscellaneous labels are checked first because they contain no "."; the indexOf(".")
        // calls in the other branches would otherwise fail on them. For example, "Miscellaneous
        // Exercise 1" gives "ch 1/1.misc.pdf".
        if(pdfDisplayFileName.contains("Miscellaneous")){
            pdfFolderName = "ch " + pdfDisplayFileName.substring(pdfDisplayFileName.lastIndexOf(" ") + 1, pdfDisplayFileName.length()) + "/";
            pdfFileName = pdfDisplayFileName.substring(pdfDisplayFileName.lastIndexOf(" ") + 1, pdfDisplayFileName.length()) + ".misc.pdf";
            pdfFilePath = (pdfFolderName + pdfFileName);
            pdfDisplayFileName = "Misc Exercise";
        }
        else if(pdfDisplayFileName.contains("Supp")){
            // For example, "Exercise 13.2 Supp": the text between the first space and the "." is
            // "13", and the text between the first and last spaces is "13.2", which gives "ch
            // 13/13.2.supp.pdf".
            pdfFolderName = "ch " + pdfDisplayFileName.substring(pdfDisplayFileName.indexOf(" ") + 1, pdfDisplayFileName.indexOf(".")) + "/";
            pdfFileName = pdfDisplayFileName.substring(pdfDisplayFileName.indexOf(" ") + 1, pdfDisplayFileName.lastIndexOf(" ")) + ".supp.pdf";
            pdfFilePath = (pdfFolderName + pdfFileName);
        }
        else {
            // For example, "Exercise 1.1" gives folder "ch 1/" and file "1.1.pdf", so the path is
            // "ch 1/1.1.pdf".
            pdfFolderName = "ch " + pdfDisplayFileName.substring(pdfDisplayFileName.indexOf(" ") + 1, pdfDisplayFileName.indexOf(".")) + "/";
            pdfFileName = pdfDisplayFileName.substring(pdfDisplayFileName.indexOf(" ") + 1, pdfDisplayFileName.length()) + ".pdf";
            pdfFilePath = (pdfFolderName + pdfFileName);
        }

        setTitle(pdfDisplayFileName);

        pdfView = findViewById(R.id.pdfView);

        pdfView.useBestQuality(true);

        pdfView.fromAsset(pdfFilePath)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onRender(this)
                .enableAnnotationRendering(false)
                .password(null)
                .enableAntialiasing(true)
                .load();

        mInterstitialAd = new InterstitialAd(OpenPdf.this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Loads a new interstitial after each one closes, so a later back press can show another.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The page index is zero-based, so 1 is added for display; for example, page 0 of 12 shows
        // "Page 1/12".
        setTitle(String.format("%s, Page %s/%s", pdfDisplayFileName, page + 1, pageCount));
    }

    @Override
    public void onInitiallyRendered(int pages, float pageWidth, float pageHeight) {
        // Scales the document to the view's width once the first render has given its page size.
        pdfView.fitToWidth();
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it has finished loading; the back press goes through either way.
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }
}
