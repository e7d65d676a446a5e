/*
 * Test helper that taps a home-grid tile without needing the RecyclerView to lay out. It finds the
 * label among the adapter's shownTools, creates and binds a holder itself, clicks its mainItem,
 * and returns the intent that click started.
 */
package com.draverex.wstoolkit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Test helper: taps a tile of the home grid through the app's own adapter and click listener. */
public class HomeTile {
    /** Opens the home screen, taps the tile labelled with that string, returns the Intent it started (null if none). */
    public static Intent open(int labelRes) {
        return open(Robolectric.buildActivity(HomeActivity.class).setup().get(), labelRes);
    }

    public static Intent open(HomeActivity home, int labelRes) {
        String label = home.getString(labelRes);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Only the tools currently shown are searched, so after a search filter a hidden tile ends
        // in the AssertionError below.
        for (int i = 0; i < home.toolsAdapter.getItemCount(); i++) {
            if (home.toolsAdapter.shownTools.get(i).text.equals(label)) {
                // A holder is created with view type 0 and bound to the matching position, so the
                // click runs the adapter's own listener for that tool.
                RecyclerView.ViewHolder holder = home.toolsAdapter.onCreateViewHolder(grid, 0);
                home.toolsAdapter.onBindViewHolder(holder, i);
                holder.itemView.findViewById(R.id.mainItem).performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tile " + label);
    }
}
