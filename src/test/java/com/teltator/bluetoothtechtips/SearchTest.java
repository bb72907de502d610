/*
 * Checks the search screen end to end in one test: once the activity has its SearchView, its
 * bigSearch adapter and at least one bound row, it filters on typed queries, opens an article's
 * detail, pauses a playing video when a new query rebinds the rows, and finishes on the home
 * control. A null entry is appended to the activity's list before filtering, and the empty query
 * at the end must bring it back too.
 */
package com.teltator.bluetoothtechtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: search lists every item, filters on the typed text, opens a detail and goes back. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchFiltersOpensDetailAndGoesBack() throws Exception {
        Host.start();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertTrue(Host.waitFor(() -> activity.searchView != null && activity.bigSearch != null && recycler.getChildCount() > 0));
        // The six items loaded from the server, before the null entry is added.
        assertEquals(6, activity.bigSearch.getItemCount());
        // A loading entry, which the adapter shows as a spinner row, matches no query.
        activity.modalNews.add(null);

        // The query is upper case while the title reads "pair", so matching must ignore case; two
        // items match.
        activity.searchView.setQuery("PAIR", false);
        assertEquals(2, activity.bigSearch.getItemCount());
        // Waits until both filtered rows are bound and the second has a play control, which only a
        // video row shows.
        assertTrue(Host.waitFor(() -> recycler.getChildCount() == 2 && recycler.getChildAt(1).findViewById(R.id.play) != null));
        assertEquals("How to pair earbuds with a laptop", ((TextView) recycler.getChildAt(0).findViewById(R.id.title)).getText().toString());

        recycler.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("Ana Ruiz", detail.getStringExtra("name"));
        assertEquals("news", detail.getStringExtra("type"));
        // The extra's key and its value are both "no_fav".
        assertEquals("no_fav", detail.getStringExtra("no_fav"));

        recycler.getChildAt(1).findViewById(R.id.play).performClick();
        // Filtering on another word rebinds the rows, which must pause the video started in the
        // second row.
        assertTrue(Lists.pausesAfter(() -> activity.searchView.setQuery("teardown", false)));

        activity.searchView.setQuery("", false);
        // The empty query restores the full list: 6 loaded items plus the null entry, which gives
        // 7.
        assertEquals(7, activity.bigSearch.getItemCount());

        // The toolbar's up control has the id android.R.id.home, and clicking it must finish the
        // activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
