/*
 * Follows a category tap end to end against the local news server. It fetches the categories with
 * CategoryData, shows them through AdapterCategory in a Lists host, taps the third row and checks
 * the started intent. It then builds NewsByCategoryActivity from that intent and checks its rows,
 * an article click and the video play button.
 */
package com.teltator.bluetoothtechtips;

import static com.teltator.bluetoothtechtips.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.adapter.AdapterCategory;
import com.teltator.bluetoothtechtips.connection.CategoryData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.CategoryInterface;
import com.teltator.bluetoothtechtips.modal.ModalCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** J10 and J8: the categories, and a tapped category's news only. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void aTappedCategoryListsItsNewsOnly() throws Exception {
        Host.start();
        // Slot 0 takes the status and slot 1 the list; the callback stores the list before the
        // status.
        Object[] result = new Object[2];
        PublicCallsTest.run(new CategoryData(new CategoryInterface() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, ArrayList<ModalCategory> modalCatagoryList) {
                result[1] = modalCatagoryList;
                result[0] = success;
            }
        }), Constants.ROOT_URL + Constants.CATEGORY, result);
        assertEquals("1", result[0]);

        Activity host = Lists.host();
        @SuppressWarnings("unchecked")
        RecyclerView categories = Lists.show(host, new AdapterCategory((ArrayList<ModalCategory>) result[1], host));
        assertEquals(3, categories.getAdapter().getItemCount());
        // Index 2 is the third row, whose category id is 3, as the intent check below shows.
        assertEquals("Pairing", text(categories.getChildAt(2), R.id.title));
        categories.getChildAt(2).performClick();
        Intent open = Lists.started();
        assertEquals(NewsByCategoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("id", 0));

        NewsByCategoryActivity activity = Robolectric.buildActivity(NewsByCategoryActivity.class, open).setup().get();
        RecyclerView news = activity.findViewById(R.id.recycler);
        // Rows are checked once every adapter item has a laid-out child; the two items are this
        // category's alone.
        assertTrue(Host.waitFor(() -> news.getAdapter() != null && news.getChildCount() == news.getAdapter().getItemCount()));
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("How to pair earbuds with a laptop", text(news.getChildAt(0), R.id.title));
        // The second item is a video row, so its title sits in title_text rather than title.
        assertEquals("Pairing two speakers at once", text(news.getChildAt(1), R.id.title_text));

        news.getChildAt(0).performClick();
        // Tapping the article row starts a detail intent for news id 1.
        assertEquals(1, Lists.started().getIntExtra("id", 0));
        news.getChildAt(1).findViewById(R.id.play).performClick();
        // The player logs each load under the YouTubePlayerView tag; the first entry must name the
        // video id sp6party.
        assertTrue(ShadowLog.getLogsForTag("YouTubePlayerView").get(0).msg.startsWith("loadVideo sp6party "));
        // Lists.pausesAfter must return true for a notifyDataSetChanged run on the news adapter.
        assertTrue(Lists.pausesAfter(news.getAdapter()::notifyDataSetChanged));
    }
}
