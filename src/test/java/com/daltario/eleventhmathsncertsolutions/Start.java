package com.daltario.eleventhmathsncertsolutions;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric as a launcher does and prints its first screen. Run by name (see
 * README); it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends AppCompatActivity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(main, launch).setup().get();
        System.out.println(activity.getSupportActionBar().getTitle());
        ExpandableListView list = activity.findViewById(R.id.expListView);
        for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
            System.out.println("  " + ((TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list)).getText());
        }
    }
}
