/*
 * Drives the app's loading tasks (HomeData, NewsData, NewsDataAll, NewsFavouriteData) as a caller
 * would, with a listener that copies each onEnd argument into a shared Object array, then hands
 * the loaded lists to their adapters. The adapters are hosted on a FavouriteActivity built for
 * each test, and the tests check the rows' text and sizes, the intents their clicks start and the
 * player's log lines. Each listener writes the success flag into slot 0 only after it has filled
 * the list slots, so run can treat a non-null slot 0 as "results complete".
 */
package com.teltator.bluetoothtechtips;

import static com.teltator.bluetoothtechtips.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.teltator.bluetoothtechtips.adapter.AdapterCategoryStagged;
import com.teltator.bluetoothtechtips.adapter.AdapterNews;
import com.teltator.bluetoothtechtips.adapter.AdapterNewsBig;
import com.teltator.bluetoothtechtips.adapter.AdapterNewsViewType;
import com.teltator.bluetoothtechtips.adapter.AdapterSlider;
import com.teltator.bluetoothtechtips.connection.HomeData;
import com.teltator.bluetoothtechtips.connection.NewsData;
import com.teltator.bluetoothtechtips.connection.NewsDataAll;
import com.teltator.bluetoothtechtips.connection.NewsFavouriteData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.HomeInterface;
import com.teltator.bluetoothtechtips.interfaces.NewsFavouriteInterface;
import com.teltator.bluetoothtechtips.interfaces.NewsInterface;
import com.teltator.bluetoothtechtips.modal.ModalCategory;
import com.teltator.bluetoothtechtips.modal.ModalFavourite;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.modal.ModalSlider;
import com.teltator.bluetoothtechtips.widget.GoogleSignCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

/** J9, J11, J12 and J13: the calls that no screen makes yet, as a caller makes them. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /**
     * Built anew in setUp for each test; every adapter in a test is shown in this one activity,
     * and each show replaces its content view.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        // Host.start runs before the activity is built, so everything the test creates comes after
        // it.
        Host.start();
        host = Lists.host();
    }

    /**
     * Executes the task with the URL as its only parameter, then polls until the listener has set
     * result[0]; if waitFor gives false, for example when onEnd is never reached, the assertion
     * fails the test.
     */
    static void run(android.os.AsyncTask<String, String, String> task, String url, Object[] result) throws Exception {
        task.execute(url);
        assertTrue(Host.waitFor(() -> result[0] != null));
    }

    static NewsInterface into(Object[] result) {
        return new NewsInterface() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, ArrayList<ModalNews> newsModals) {
                // The list goes in before the flag, because run stops waiting as soon as result[0]
                // is non-null.
                result[1] = newsModals;
                result[0] = success;
            }
        };
    }

    /**
     * Uses four slots: 1 for the slider items (the parameter is named newsModals but holds
     * ModalSlider), 2 for categories, 3 for suggested news, and 0 for the success flag, written
     * last.
     */
    static HomeInterface home(Object[] result) {
        return new HomeInterface() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, ArrayList<ModalSlider> newsModals, ArrayList<ModalCategory> modalCatagoryList, ArrayList<ModalNews> newsModalList) {
                result[1] = newsModals;
                result[2] = modalCatagoryList;
                result[3] = newsModalList;
                result[0] = success;
            }
        };
    }

    static NewsFavouriteInterface favourites(Object[] result) {
        return new NewsFavouriteInterface() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, ArrayList<ModalFavourite> modalFavourites) {
                result[1] = modalFavourites;
                result[0] = success;
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeFeedShowsSliderCategoriesAndSuggestions() throws Exception {
        Object[] result = new Object[4];
        // The home answer carries three lists at once; "1" in slot 0 is the success value the task
        // reports.
        run(new HomeData(home(result)), Constants.ROOT_URL + Constants.HOME, result);
        assertEquals("1", result[0]);

        // AdapterSlider pages go in a ViewPager, and the test waits until two pages have been
        // added as children before reading page 0's title.
        ViewPager pager = new ViewPager(host);
        pager.setAdapter(new AdapterSlider(host, (ArrayList<ModalSlider>) result[1]));
        host.setContentView(pager);
        assertTrue(Host.waitFor(() -> pager.getChildCount() == 2));
        assertEquals("How to pair earbuds with a laptop", text(pager.getChildAt(0), R.id.title));
        // Clicking the second page opens the detail screen for that slider item, with id 2 and its
        // author's name as extras.
        pager.getChildAt(1).performClick();
        Intent detail = Lists.started();
        assertEquals(DetailNewsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("Ben Okafor", detail.getStringExtra("name"));

        RecyclerView categories = Lists.show(host, new AdapterCategoryStagged(host, (ArrayList<ModalCategory>) result[2]));
        assertEquals(3, categories.getAdapter().getItemCount());
        // The category cells are sized from the display width, with integer arithmetic: on a
        // 320-pixel-wide screen, 320*50/100 = 160 wide and 320*65/100 = 208 high.
        int width = host.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 50 / 100, categories.getChildAt(0).getLayoutParams().width);
        assertEquals(width * 65 / 100, categories.getChildAt(0).getLayoutParams().height);
        categories.getChildAt(0).performClick();
        assertEquals(NewsByCategoryActivity.class.getName(), Lists.started().getComponent().getClassName());

        // The first suggested row has a view with R.id.root and the second does not, so position 0
        // is laid out with a different view type from the rest.
        RecyclerView suggested = Lists.show(host, new AdapterNewsViewType(host, (ArrayList<ModalNews>) result[3]));
        assertEquals(4, suggested.getAdapter().getItemCount());
        assertNotNull(suggested.getChildAt(0).findViewById(R.id.root));
        assertNull(suggested.getChildAt(1).findViewById(R.id.root));
        assertEquals("Fixing a speaker that keeps dropping", text(suggested.getChildAt(1), R.id.title));
        suggested.getChildAt(1).performClick();
        assertEquals(4, Lists.started().getIntExtra("id", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newsListsShowOpenAndPlay() throws Exception {
        Object[] articles = new Object[2];
        // The four items of this plain news list are checked against the six of the full list that
        // follows.
        run(new NewsData(into(articles)), Constants.ROOT_URL + Constants.NEWS, articles);
        assertEquals(4, ((ArrayList<ModalNews>) articles[1]).size());
        RecyclerView list = Lists.show(host, new AdapterNews(host, (ArrayList<ModalNews>) articles[1]));
        assertEquals("Five speakers that last all weekend", text(list.getChildAt(1), R.id.title));
        list.getChildAt(1).performClick();
        assertEquals(2, Lists.started().getIntExtra("id", 0));

        Object[] all = new Object[2];
        run(new NewsDataAll(into(all)), Constants.ROOT_URL + Constants.NEWS_ALL, all);
        ArrayList<ModalNews> every = (ArrayList<ModalNews>) all[1];
        assertEquals(6, every.size());
        // Only items 4 and 0 of the full list are shown, so row 0 is a video and row 1 is item 0,
        // whose click must open id 1.
        RecyclerView big = Lists.show(host, new AdapterNewsBig(host, new ArrayList<>(Arrays.asList(every.get(4), every.get(0)))));
        assertTrue(Host.waitFor(() -> big.getChildCount() == 2));
        big.getChildAt(0).findViewById(R.id.play).performClick();
        // The player view used here logs each load as "loadVideo <id> at <seconds>", so the prefix
        // confirms which video id was requested.
        assertTrue(ShadowLog.getLogsForTag("YouTubePlayerView").get(0).msg.startsWith("loadVideo hp5teardown "));
        // Rebinding every row, as notifyDataSetChanged does, must pause the player started in row
        // 0.
        assertTrue(Lists.pausesAfter(big.getAdapter()::notifyDataSetChanged));
        big.getChildAt(1).performClick();
        assertEquals(1, Lists.started().getIntExtra("id", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void serverFavouritesOfAUser() throws Exception {
        Object[] result = new Object[2];
        // The user id, 7, is appended straight after FAVOURITE_BY_ID; only that user's two
        // favourites must come back.
        run(new NewsFavouriteData(favourites(result)), Constants.FAVOURITE_ALL + Constants.FAVOURITE_BY_ID + 7, result);
        assertEquals("1", result[0]);
        ArrayList<ModalFavourite> favourites = (ArrayList<ModalFavourite>) result[1];
        assertEquals(2, favourites.size());
        ModalFavourite second = favourites.get(1);
        // getID gives a String while getID_FAV gives an int, so the two expected values differ in
        // type.
        assertEquals("2", second.getID());
        assertEquals(5, second.getID_FAV());
        assertEquals("Headphones teardown", second.getTITLE_FAV());
        assertEquals("http://img.newsapp.example/news/5.png", second.getIMAGE_FAV());
        assertEquals("http://img.newsapp.example/author/ben.png", second.getAUTHOR_FAV());
        assertEquals("Ben Okafor", second.getNAME_FAV());
        assertEquals("2026-12-10", second.getDATE_FAV());
    }

    @Test
    public void googleSignCheckFindsNoAccount() {
        // The object is only constructed, and the test then checks that no account counts as
        // signed in on the application context.
        new GoogleSignCheck(RuntimeEnvironment.getApplication());
        assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
    }
}
