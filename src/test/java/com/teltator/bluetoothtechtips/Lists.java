package com.teltator.bluetoothtechtips;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Shows adapters in a screen of the app, as a caller would, and reads what they show. */
class Lists {

    static Activity host() {
        return Robolectric.buildActivity(FavouriteActivity.class).setup().get();
    }

    static RecyclerView show(Activity host, RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new GridLayoutManager(host, 1));
        recycler.setAdapter(adapter);
        host.setContentView(recycler);
        assertTrue(Host.waitFor(() -> recycler.getChildCount() > 0));
        return recycler;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs what rebinds the rows, as scrolling does, and waits until a player that was playing pauses. */
    static boolean pausesAfter(Runnable rebind) throws Exception {
        rebind.run();
        return Host.waitFor(() -> ShadowLog.getLogsForTag("YouTubePlayerView").stream().anyMatch(log -> log.msg.equals("pause")));
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
