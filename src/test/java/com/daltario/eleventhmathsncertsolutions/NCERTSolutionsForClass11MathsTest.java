/*
 * Drives the chapter list activity under Robolectric. The first test checks the headers, expands
 * one chapter, and clicks an exercise to check the OpenPdf intent. The next three press back and
 * answer the rating dialog through the shared pressBack and click helpers. The last test reads the
 * requested permissions from the package manager.
 */
package com.daltario.eleventhmathsncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NCERTSolutionsForClass11MathsTest {

    @Test
    public void listsChaptersExpandsOneAndOpensAnExercise() {
        NCERTSolutionsForClass11Maths activity = Robolectric.setupActivity(NCERTSolutionsForClass11Maths.class);
        ExpandableListView list = activity.findViewById(R.id.expListView);
        // With every group collapsed, the flat count is just the 16 chapter headers.
        assertEquals(16, list.getCount());
        assertEquals("Chapter 1: Sets", list.getItemAtPosition(0));
        assertEquals("Chapter 16: Probability", list.getItemAtPosition(15));

        // Tapping Chapter 9 expands it below its header.
        list.performItemClick(null, 8, 8);
        // Chapter 9 sits at flat position 8. Expanding it inserts its 6 children at positions 9 to
        // 14, pushing Chapter 10 to position 15.
        assertEquals(16 + 6, list.getCount());
        assertEquals("Exercise 9.1", list.getItemAtPosition(9));
        assertEquals("Exercise 9.4 Supp", list.getItemAtPosition(13));
        assertEquals("Miscellaneous Exercise 9", list.getItemAtPosition(14));

        // Flat position 13 is the fifth child (index 4) of the expanded group, so the intent must
        // carry the label "Exercise 9.4 Supp".
        list.performItemClick(null, 13, 4);
        // Robolectric records the started intent instead of launching it, so the test can read the
        // component and extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), started.getComponent().getClassName());
        assertEquals("Exercise 9.4 Supp", started.getStringExtra("pdfDisplayFileName"));
    }

    private static AlertDialog pressBack(NCERTSolutionsForClass11Maths activity) {
        activity.onBackPressed();
        // getLatestDialog gives the most recently shown dialog. The cast expects the activity to
        // show the support-library AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * button is one of the DialogInterface.BUTTON_* constants; the dialog is already showing, so
     * getButton finds it.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksToRateAndYesOpensTheStore() {
        NCERTSolutionsForClass11Maths activity = Robolectric.setupActivity(NCERTSolutionsForClass11Maths.class);
        AlertDialog dialog = pressBack(activity);
        // The title is looked up by the appcompat id because the support AlertDialog uses its own
        // layout rather than the platform one.
        assertEquals("RATE US", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Provide feedback and Rate the App! Help us to improve the App.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Robolectric does not check intents for a handler by default, so the market URI is the
        // one started.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesOpensTheWebPageWhereNoAppHandlesTheStore() {
        NCERTSolutionsForClass11Maths activity = Robolectric.setupActivity(NCERTSolutionsForClass11Maths.class);
        Uri webPage = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // URL is registered here, so the test expects the activity to fall back to it.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, webPage), new ResolveInfo());

        click(pressBack(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals(webPage, shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noClosesTheList() {
        NCERTSolutionsForClass11Maths activity = Robolectric.setupActivity(NCERTSolutionsForClass11Maths.class);
        click(pressBack(activity), DialogInterface.BUTTON_NEGATIVE);
        // Both answers finish the activity; "no" starts nothing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manifestRequestsTheC2dMessagePermission() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Without GET_PERMISSIONS the returned PackageInfo does not fill in requestedPermissions.
        String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // With no import of android.Manifest, this is the app's own generated Manifest class, with
        // the app's C2D_MESSAGE permission name.
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
    }
}
