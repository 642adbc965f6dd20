/*
 * Launches MainActivity under Robolectric and prints its title, its column count, and every page's
 * label and PDF location to standard output. It asserts nothing, so it passes whenever the
 * activity starts.
 */
package com.syvarix.continuity_tester;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here: launches MainActivity, the launcher, and prints
 * what it shows. Not a test; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so the grid and its layout
        // manager exist before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        System.out.println(activity.getSupportActionBar().getTitle() + ", "
                + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " column(s):");
        // The adapter's list is read directly, so the printout shows every page, in grid order.
        for (DataModel item : activity.adapter.mValues) {
            System.out.println("  " + item.text + "  " + item.pdfFile);
        }
    }
}
