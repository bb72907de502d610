/*
 * Checks the start screen, MainActivity, against the server that setUp gets back from Host.start.
 * loadedList waits until the recycler has an adapter and one bound row for each item, which needs
 * every item to fit on screen; with zero items, the wait ends as soon as an adapter is set. One
 * test swaps the server's data and restores it afterwards, one removes the network before
 * starting, and the others use the data as served. Playing a row is checked through the log lines
 * of the player view.
 */
package com.teltator.bluetoothtechtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import newsserver.NewsServer;

/** J1 and J2: the start screen lists the server's videos, and a row's play control plays it. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {

    /**
     * Kept so a test can swap the data the server answers from.
     */
    NewsServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView loadedList(MainActivity activity) throws Exception {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertTrue(Host.waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() == recycler.getAdapter().getItemCount()));
        return recycler;
    }

    @Test
    public void startShowsEveryVideoAndPlaysATappedRow() throws Exception {
        MainActivity activity = start();
        RecyclerView recycler = loadedList(activity);
        // The served data holds two videos; row 0 is the headphones teardown.
        assertEquals(2, recycler.getAdapter().getItemCount());
        View row = recycler.getChildAt(0);
        assertEquals("Headphones teardown", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Ben Okafor", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The empty text stays hidden while the list has items.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        row.findViewById(R.id.play).performClick();
        // Playing a row hides its thumbnail and play control and shows the player view in their
        // place.
        assertEquals(View.GONE, row.findViewById(R.id.thumbnail).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.youtube_view).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("YouTubePlayerView").get(0).msg.startsWith("loadVideo hp5teardown "));
        // Rebinding the rows must pause the player that the play click started.
        assertTrue(Lists.pausesAfter(recycler.getAdapter()::notifyDataSetChanged));
    }

    @Test
    public void zeroVideosShowTheEmptyText() throws Exception {
        JSONObject saved = server.data;
        // Copied through a string round trip, so putting the reduced news array changes only the
        // copy and leaves saved as it was.
        JSONObject articlesOnly = new JSONObject(saved.toString());
        JSONArray news = new JSONArray();
        for (int i = 0; i < saved.getJSONArray("news").length(); i++) {
            // Keeps every item whose type is not "video", so the start screen's list gets nothing
            // to show.
            if (!saved.getJSONArray("news").getJSONObject(i).getString("type").equals("video")) {
                news.put(saved.getJSONArray("news").getJSONObject(i));
            }
        }
        server.data = articlesOnly.put("news", news);
        try {
            MainActivity activity = start();
            // The list is empty, yet loadedList still returns, because 0 children equals 0 items
            // once the adapter is set.
            assertEquals(0, loadedList(activity).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        } finally {
            // Restored in finally, so the server's data is back as it was even when an assertion
            // fails.
            server.data = saved;
        }
    }

    @Test
    public void withoutNetworkNothingIsRequested() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info means the app sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = start();
        // Long enough for a request to the loopback server to come back, had one been sent.
        Thread.sleep(500);
        // Runs anything the main looper has queued, so a response that arrived during the sleep
        // would have been handled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // No adapter was ever set, so no list reached the screen.
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter());
    }

    @Test
    public void controlsOpenSearchAndFavourites() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The control with id setting opens the favourites screen, not a settings screen.
        activity.findViewById(R.id.setting).performClick();
        assertEquals(FavouriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
