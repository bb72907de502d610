/*
 * Checks how the connection tasks end when data breaks partway or the server is gone. Before each
 * test the server's JSON is swapped for a copy, appendBroken adds a bad entry to the end of one
 * list, and after the test the saved original goes back, so later tests see clean data. Each task
 * runs through PublicCallsTest.run with a result array its callback fills; the asserts read that
 * array once run returns.
 */
package com.teltator.bluetoothtechtips;

import static com.teltator.bluetoothtechtips.PublicCallsTest.favourites;
import static com.teltator.bluetoothtechtips.PublicCallsTest.home;
import static com.teltator.bluetoothtechtips.PublicCallsTest.into;
import static com.teltator.bluetoothtechtips.PublicCallsTest.run;
import static org.junit.Assert.assertEquals;

import com.teltator.bluetoothtechtips.connection.HomeData;
import com.teltator.bluetoothtechtips.connection.NewsDataAll;
import com.teltator.bluetoothtechtips.connection.NewsFavouriteData;
import com.teltator.bluetoothtechtips.connection.VideoData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.VideoInterface;
import com.teltator.bluetoothtechtips.modal.ModalYoutube;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

/** The connection tasks end with "0" and what they read before a bad entry or a dead server. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathTest {

    NewsServer server;
    JSONObject saved;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
        saved = server.data;
        // A string round-trip makes a deep copy, so nested arrays are new objects and edits never
        // reach saved.
        server.data = new JSONObject(saved.toString());
    }

    @After
    public void tearDown() {
        server.data = saved;
    }

    /** Appends a copy of the list's first entry with one field changed, or removed when value is null. */
    private void appendBroken(String list, String field, String value) throws Exception {
        // The entry is copied the same way, so changing one field leaves the real first entry
        // untouched.
        JSONObject broken = new JSONObject(server.data.getJSONArray(list).getJSONObject(0).toString());
        if (value == null) {
            broken.remove(field);
        } else {
            broken.put(field, value);
        }
        // The broken entry goes last, so every real entry is read before it.
        server.data.getJSONArray(list).put(broken);
    }

    @Test
    public void aMissingKeyEndsWithTheItemsReadBefore() throws Exception {
        // Without url_video the appended item fails; the task reports "0" with the six items read
        // before it.
        appendBroken("news", "url_video", null);
        Object[] result = new Object[2];
        run(new NewsDataAll(into(result)), Constants.ROOT_URL + Constants.NEWS_ALL, result);
        assertEquals("0", result[0]);
        assertEquals(6, ((List<?>) result[1]).size());
    }

    @Test
    public void aLaterListFailingKeepsTheHomeListsBefore() throws Exception {
        // A news entry without status_news fails; the lists filled into slots 1 to 3 keep their 2,
        // 3 and 4 entries.
        appendBroken("news", "status_news", null);
        Object[] result = new Object[4];
        run(new HomeData(home(result)), Constants.ROOT_URL + Constants.HOME, result);
        assertEquals("0", result[0]);
        assertEquals(2, ((List<?>) result[1]).size());
        assertEquals(3, ((List<?>) result[2]).size());
        assertEquals(4, ((List<?>) result[3]).size());
    }

    @Test
    public void aNonNumericIdEndsWithTheItemsReadBefore() throws Exception {
        // "one" can't be read as an int, so the appended favourite fails after the two read before
        // it.
        appendBroken("favourite", "id_news_fav", "one");
        Object[] result = new Object[2];
        run(new NewsFavouriteData(favourites(result)), Constants.FAVOURITE_ALL + Constants.FAVOURITE_BY_ID + 7, result);
        assertEquals("0", result[0]);
        assertEquals(2, ((List<?>) result[1]).size());
    }

    @Test
    public void anUnreachableServerEndsEmpty() throws Exception {
        int closedPort;
        // Binding port 0 on loopback takes a free port, and closing the socket leaves nothing
        // listening there, so the later connection is refused rather than timing out.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Object[] result = new Object[2];
        run(new VideoData(new VideoInterface() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, ArrayList<ModalYoutube> videoModals) {
                result[1] = videoModals;
                result[0] = success;
            }
        }), "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/api.php" + Constants.VIDEO, result);
        assertEquals("0", result[0]);
        // Nothing is read, so the list comes back empty rather than null.
        assertEquals(0, ((List<?>) result[1]).size());
    }
}
