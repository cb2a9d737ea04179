/*
 * Opens OpenPdf directly with a label extra and checks the page title, which is built from the
 * label and the page count the PDF view reports. It also opens every label in the list activity's
 * map, and checks that back shows the interstitial and finishes.
 */
package com.daltario.eleventhmathsncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenPdfTest {

    /**
     * Builds the same extra the list's click sends. setup() runs the activity through resume, so
     * the PDF view has loaded by the time this returns.
     */
    private static OpenPdf open(String label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenPdf.class).putExtra("pdfDisplayFileName", label);
        return Robolectric.buildActivity(OpenPdf.class, intent).setup().get();
    }

    @Test
    public void eachLabelFormOpensItsFileAndTitlesThePage() {
        assertEquals("Exercise 10.2, Page 1/1", open("Exercise 10.2").getTitle().toString());
        assertEquals("Exercise 9.4 Supp, Page 1/1", open("Exercise 9.4 Supp").getTitle().toString());
        // The expected title shows that the activity shortens a "Miscellaneous" label rather than
        // using it as it stands.
        assertEquals("Misc Exercise, Page 1/1", open("Miscellaneous Exercise 9").getTitle().toString());
    }

    @Test
    public void everyListedExerciseNamesAnAssetThatLoads() {
        NCERTSolutionsForClass11Maths list = Robolectric.setupActivity(NCERTSolutionsForClass11Maths.class);
        for (List<String> exercises : list.listDataChild.values()) {
            for (String label : exercises) {
                // ", Page 1/1" only appears once the view reports pages, so a missing or
                // unreadable asset fails here. The label is the failure message.
                assertTrue(label, open(label).getTitle().toString().endsWith(", Page 1/1"));
            }
        }
    }

    @Test
    public void backShowsTheInterstitialLoadsAnotherAndCloses() throws Exception {
        OpenPdf activity = open("Exercise 10.2");
        activity.onBackPressed();
        // The stub logs one line under this tag per show(), so one entry means the ad was shown
        // once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        Field interstitial = OpenPdf.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        // show() clears the stub's loaded flag, so seeing it set again means the activity
        // requested a fresh ad after showing.
        assertTrue(((InterstitialAd) interstitial.get(activity)).isLoaded());
        assertTrue(activity.isFinishing());
    }
}
