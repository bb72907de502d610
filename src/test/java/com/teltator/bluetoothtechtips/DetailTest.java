/*
 * Exercises DetailNewsActivity, FavouriteActivity and ReplyCommentActivity under Robolectric, with
 * the local news server started before each test. The news helper builds a full-extras intent for
 * one item. Intents that a click starts are read back from the application shadow and passed to
 * buildActivity, so each test walks the same path that taps would. Favourites live in
 * RecipeDatabase, which the second test fills and empties through the button.
 */
package com.teltator.bluetoothtechtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** J4 to J7: a news item's detail, local favourites, its comments and a comment's replies. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static Intent news(int id, String title, String type, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailNewsActivity.class)
                .putExtra("id", id).putExtra("name", "Ana Ruiz").putExtra("photo_author", "http://img.newsapp.example/author/ana.png")
                .putExtra("title", title).putExtra("description", "About " + title).putExtra("image", "http://img.newsapp.example/news/" + id + ".png")
                .putExtra("url", url).putExtra("type", type).putExtra("no_fav", "no_fav");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheItemAndPlaysAVideo() {
        // Item 6 is a video with url sp6party: the image hides, the player shows and loads that
        // id.
        DetailNewsActivity activity = Robolectric.buildActivity(DetailNewsActivity.class, news(6, "Pairing two speakers at once", "video", "sp6party")).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("Pairing two speakers at once", text(root, R.id.title));
        assertEquals("Ana Ruiz", text(root, R.id.name));
        assertEquals("About Pairing two speakers at once", text(root, R.id.desc));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.youtube_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("YouTubePlayerView").get(0).msg.startsWith("loadVideo sp6party "));
    }

    @Test
    public void favouriteIsListedOpenedAndRemoved() throws Exception {
        DetailNewsActivity detail = Robolectric.buildActivity(DetailNewsActivity.class, news(3, "Noise cancelling explained", "news", "")).setup().get();
        // The label starts at add because item 3 is not yet stored; one click stores it and flips
        // the label.
        assertEquals("Add to favourites", detail.favourite.getText().toString());
        detail.favourite.performClick();
        assertEquals("Remove from favourites", detail.favourite.getText().toString());

        ActivityController<FavouriteActivity> favourites = Robolectric.buildActivity(FavouriteActivity.class).setup();
        RecyclerView list = favourites.get().findViewById(R.id.recycler);
        // FavouriteActivity builds its adapter in onResume, which setup reaches; the wait ends
        // when the single stored row is laid out.
        assertTrue(Host.waitFor(() -> list.getChildCount() == 1));
        assertEquals("Noise cancelling explained", text(list.getChildAt(0), R.id.title));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("id", 0));

        // This intent comes from the favourites row, so the title and description are read back
        // from the store rather than from extras.
        DetailNewsActivity stored = Robolectric.buildActivity(DetailNewsActivity.class, open).setup().get();
        assertEquals("Noise cancelling explained", text(stored.getWindow().getDecorView(), R.id.title));
        assertEquals("About Noise cancelling explained", text(stored.getWindow().getDecorView(), R.id.desc));
        stored.favourite.performClick();
        assertEquals("Add to favourites", stored.favourite.getText().toString());

        // Pausing and resuming re-runs onResume, which rebuilds the adapter from the store that
        // the click just emptied.
        favourites.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Counts live threads that are Volley NetworkDispatcher instances.
     */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void commentsShowReplyTotalsAndOpenTheirReplies() throws Exception {
        // The baseline is taken first, so dispatchers left by earlier work are not counted.
        long dispatchers = dispatchers();
        DetailNewsActivity detail = Robolectric.buildActivity(DetailNewsActivity.class, news(1, "How to pair earbuds with a laptop", "news", "")).setup().get();
        RecyclerView comments = detail.findViewById(R.id.recycler);
        // The wait covers both rows and the second row's reply total, since the totals fill in
        // separately from the rows.
        assertTrue(Host.waitFor(() -> comments.getChildCount() == 2 && text(comments.getChildAt(1), R.id.reply).length() > 0));
        assertEquals("Worked on the first try.", text(comments.getChildAt(0), R.id.comment));
        // Totals read "<n> replies": 1 for the first comment, 2 for the second.
        assertEquals("1 replies", text(comments.getChildAt(0), R.id.reply));
        assertEquals("2 replies", text(comments.getChildAt(1), R.id.reply));
        // Both rows ask through one request queue, which runs four dispatchers.
        assertEquals(dispatchers + 4, dispatchers());

        comments.getChildAt(1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clicking a comment row starts ReplyCommentActivity with that comment's fields as
        // comment_ extras.
        assertEquals(ReplyCommentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("eli", open.getStringExtra("comment_username"));

        ReplyCommentActivity replies = Robolectric.buildActivity(ReplyCommentActivity.class, open).setup().get();
        // The header comment comes from the extras; the two replies below it are fetched from the
        // server.
        assertEquals("My laptop does not list them.", text(replies.getWindow().getDecorView(), R.id.comment));
        RecyclerView list = replies.findViewById(R.id.recycler);
        assertTrue(Host.waitFor(() -> list.getChildCount() == 2));
        assertEquals("Update the Bluetooth driver first.", text(list.getChildAt(0), R.id.comment));
        assertEquals("eli", text(list.getChildAt(1), R.id.name));
    }
}
