/*
 * Shows the chapters of a maths solutions book as an expandable list, with chapter titles as
 * groups and exercise labels as children, plus a banner ad. onCreate calls prepareListData before
 * it builds ExpandableListAdapter, because the adapter is handed the header list and the
 * header-to-exercises map and both must already be filled. Tapping an exercise passes its label to
 * OpenPdf, which turns that label into an asset path. Pressing back opens a rating dialog instead
 * of leaving, and its three buttons either finish the screen, with or without opening the store
 * listing first, or end the process.
 */
package com.daltario.eleventhmathsncertsolutions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NCERTSolutionsForClass11Maths extends AppCompatActivity {

    ExpandableListView expListView;

    ExpandableListAdapter listAdapter;

    /**
     * Chapter titles in display order; a title's index here is its group position in the list.
     */
    List<String> listDataHeader;

    /**
     * Maps each chapter title to its exercise labels; a child's position in a list is its child
     * position in that group.
     */
    HashMap<String, List<String>> listDataChild;

    private AdView mAdView;

    private AdRequest adRequest;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ncert_solutions_for_class_11_maths);

        expListView = findViewById(R.id.expListView);

        // Must run before the adapter is built, since both collections are created and filled only
        // here.
        prepareListData();

        listAdapter = new ExpandableListAdapter(NCERTSolutionsForClass11Maths.this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);

        // The banner request is a default one with no targeting added.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Returning false leaves the click unhandled, so the list still expands or collapses the
        // group itself.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                return false;
            }
        });

        // Expand and collapse callbacks are registered with empty bodies, so they add no
        // behaviour.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Resolves the tapped label in two steps: group position to chapter title, then title to
        // that chapter's list, then child position to the label. For example, group 0, child 6
        // gives "Miscellaneous Exercise 1". The label is sent unchanged under the extra key
        // "pdfDisplayFileName", which OpenPdf reads.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, final int childPosition, long id) {
                Intent inte = new Intent();
                inte.setClass(getApplicationContext(), OpenPdf.class).putExtra("pdfDisplayFileName", listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition));
                startActivity(inte);
                return false;
            }
        });
    }

    /**
     * Fills listDataHeader and listDataChild from scratch. Each call replaces both collections, so
     * the adapter must be given them after this runs.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("Chapter 1: Sets");
        listDataHeader.add("Chapter 2: Relations and Functions");
        listDataHeader.add("Chapter 3: Trigonometric Functions");
        listDataHeader.add("Chapter 4: Principle of Mathematical Induction");
        listDataHeader.add("Chapter 5: Complex Numbers and Quadratic Equations");
        listDataHeader.add("Chapter 6: Linear Inequalities");
        listDataHeader.add("Chapter 7: Permutations and Combinations");
        listDataHeader.add("Chapter 8: Binomial Theorem");
        listDataHeader.add("Chapter 9: Sequences and Series");
        listDataHeader.add("Chapter 10: Straight Lines");
        listDataHeader.add("Chapter 11: Conic Sections");
        listDataHeader.add("Chapter 12: Introduction to Three Dimensional Geometry");
        listDataHeader.add("Chapter 13: Limits and Derivatives");
        listDataHeader.add("Chapter 14: Mathematical Reasoning");
        listDataHeader.add("Chapter 15: Statistics");
        listDataHeader.add("Chapter 16: Probability");

        // Adding child data
        List<String> ch1 = new ArrayList<String>();
        // Labels must keep one of three shapes that OpenPdf parses into a file path: "Exercise
        // N.M", "Exercise N.M Supp" or "Miscellaneous Exercise N". A label in any other shape will
        // not map to a matching asset.
        ch1.add("Exercise 1.1");
        ch1.add("Exercise 1.2");
        ch1.add("Exercise 1.3");
        ch1.add("Exercise 1.4");
        ch1.add("Exercise 1.5");
        ch1.add("Exercise 1.6");
        ch1.add("Miscellaneous Exercise 1");

        List<String> ch2 = new ArrayList<String>();
        ch2.add("Exercise 2.1");
        ch2.add("Exercise 2.2");
        ch2.add("Exercise 2.3");
        ch2.add("Miscellaneous Exercise 2");

        List<String> ch3 = new ArrayList<String>();
        ch3.add("Exercise 3.1");
        ch3.add("Exercise 3.2");
        ch3.add("Exercise 3.3");
        ch3.add("Exercise 3.4");
        ch3.add("Miscellaneous Exercise 3");

        // Chapter 4 has one exercise and no miscellaneous entry, so its group holds a single
        // child.
        List<String> ch4 = new ArrayList<String>();
        ch4.add("Exercise 4.1");

        List<String> ch5 = new ArrayList<String>();
        ch5.add("Exercise 5.1");
        ch5.add("Exercise 5.2");
        ch5.add("Exercise 5.3");
        ch5.add("Miscellaneous Exercise 5");

        List<String> ch6 = new ArrayList<String>();
        ch6.add("Exercise 6.1");
        ch6.add("Exercise 6.2");
        ch6.add("Exercise 6.3");
        ch6.add("Miscellaneous Exercise 6");

        List<String> ch7 = new ArrayList<String>();
        ch7.add("Exercise 7.1");
        ch7.add("Exercise 7.2");
        ch7.add("Exercise 7.3");
        ch7.add("Exercise 7.4");
        ch7.add("Miscellaneous Exercise 7");

        List<String> ch8 = new ArrayList<String>();
        ch8.add("Exercise 8.1");
        ch8.add("Exercise 8.2");
        ch8.add("Miscellaneous Exercise 8");

        List<String> ch9 = new ArrayList<String>();
        ch9.add("Exercise 9.1");
        ch9.add("Exercise 9.2");
        ch9.add("Exercise 9.3");
        ch9.add("Exercise 9.4");
        // "Supp" marks a supplementary sheet; OpenPdf maps this label to the file "9.4.supp.pdf"
        // in folder "ch 9/".
        ch9.add("Exercise 9.4 Supp");
        ch9.add("Miscellaneous Exercise 9");

        List<String> ch10 = new ArrayList<String>();
        ch10.add("Exercise 10.1");
        ch10.add("Exercise 10.2");
        ch10.add("Exercise 10.3");
        ch10.add("Miscellaneous Exercise 10");

        List<String> ch11 = new ArrayList<String>();
        ch11.add("Exercise 11.1");
        ch11.add("Exercise 11.2");
        ch11.add("Exercise 11.3");
        ch11.add("Exercise 11.4");
        ch11.add("Miscellaneous Exercise 11");

        List<String> ch12 = new ArrayList<String>();
        ch12.add("Exercise 12.1");
        ch12.add("Exercise 12.2");
        ch12.add("Exercise 12.3");
        ch12.add("Miscellaneous Exercise 12");

        List<String> ch13 = new ArrayList<String>();
        ch13.add("Exercise 13.1");
        ch13.add("Exercise 13.2");
        ch13.add("Exercise 13.2 Supp");
        ch13.add("Miscellaneous Exercise 13");

        List<String> ch14 = new ArrayList<String>();
        ch14.add("Exercise 14.1");
        ch14.add("Exercise 14.2");
        ch14.add("Exercise 14.3");
        ch14.add("Exercise 14.4");
        ch14.add("Exercise 14.5");
        ch14.add("Miscellaneous Exercise 14");

        List<String> ch15 = new ArrayList<String>();
        ch15.add("Exercise 15.1");
        ch15.add("Exercise 15.2");
        ch15.add("Exercise 15.3");
        ch15.add("Miscellaneous Exercise 15");

        List<String> ch16 = new ArrayList<String>();
        ch16.add("Exercise 16.1");
        ch16.add("Exercise 16.2");
        ch16.add("Exercise 16.3");
        ch16.add("Miscellaneous Exercise 16");

        // Keys come from listDataHeader by index: ch1 goes to index 0, ch16 to index 15.
        // Reordering headers without reordering these shifts chapters onto the wrong
        // exercises.
        listDataChild.put(listDataHeader.get(0), ch1);
        listDataChild.put(listDataHeader.get(1), ch2);
        listDataChild.put(listDataHeader.get(2), ch3);
        listDataChild.put(listDataHeader.get(3), ch4);
        listDataChild.put(listDataHeader.get(4), ch5);
        listDataChild.put(listDataHeader.get(5), ch6);
        listDataChild.put(listDataHeader.get(6), ch7);
        listDataChild.put(listDataHeader.get(7), ch8);
        listDataChild.put(listDataHeader.get(8), ch9);
        listDataChild.put(listDataHeader.get(9), ch10);
        listDataChild.put(listDataHeader.get(10), ch11);
        listDataChild.put(listDataHeader.get(11), ch12);
        listDataChild.put(listDataHeader.get(12), ch13);
        listDataChild.put(listDataHeader.get(13), ch14);
        listDataChild.put(listDataHeader.get(14), ch15);
        listDataChild.put(listDataHeader.get(15), ch16);
    }

    /**
     * Back never leaves directly; the dialog's buttons decide whether the screen closes.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * Builds a three-button rating dialog; nothing closes until the user picks a button.
     */
    private void exitApp(){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("RATE US");
        alert.setMessage("Provide feedback and Rate the App! Help us to improve the App.");
        alert.setNeutralButton("Exit App",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Sends the task to the background, then kills this process by its own id.
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        dialog.dismiss();
                        finish();
                    }
                });

        alert.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // TAKE USER TO THE PLAY STORE OR MARKET.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch(ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        // Finishes this screen after the store launch, so returning from the store
                        // does not show the list again.
                        dialog.dismiss();
                        finish();
                    }
                });

        alert.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    // Declining the rating still closes the screen, so back always leaves once a
                    // button is chosen.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                });

        alert.create();
        alert.show();
    }
}
