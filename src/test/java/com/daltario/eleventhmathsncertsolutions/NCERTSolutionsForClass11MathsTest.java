package com.daltario.eleventhmathsncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NCERTSolutionsForClass11MathsTest {

    @Test
    public void listsChaptersExpandsOneAndOpensAnExercise() {
        NCERTSolutionsForClass11Maths activity = Robolectric.setupActivity(NCERTSolutionsForClass11Maths.class);
        ExpandableListView list = activity.findViewById(R.id.expListView);
        assertEquals(16, list.getCount());
        assertEquals("Chapter 1: Sets", list.getItemAtPosition(0));
        assertEquals("Chapter 16: Probability", list.getItemAtPosition(15));

        // Tapping Chapter 9 expands it below its header.
        list.performItemClick(null, 8, 8);
        assertEquals(16 + 6, list.getCount());
        assertEquals("Exercise 9.1", list.getItemAtPosition(9));
        assertEquals("Exercise 9.4 Supp", list.getItemAtPosition(13));
        assertEquals("Miscellaneous Exercise 9", list.getItemAtPosition(14));

        list.performItemClick(null, 13, 4);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), started.getComponent().getClassName());
        assertEquals("Exercise 9.4 Supp", started.getStringExtra("pdfDisplayFileName"));
    }
}
