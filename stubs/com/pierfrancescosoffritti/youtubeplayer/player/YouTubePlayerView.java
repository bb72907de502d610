package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the embedded YouTube player view, which no served package offers: it plays
 * nothing. Its player reports ready as soon as it is initialized and logs each video id it is
 * asked to load and each pause.
 */
public class YouTubePlayerView extends FrameLayout {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        final ArrayList<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
        initListener.onInitSuccess(new YouTubePlayer() {
            @Override
            public void addListener(AbstractYouTubePlayerListener listener) {
                listeners.add(listener);
            }

            @Override
            public void loadVideo(String videoId, float startSeconds) {
                Log.d("YouTubePlayerView", "loadVideo " + videoId + " at " + startSeconds);
            }

            @Override
            public void pause() {
                Log.d("YouTubePlayerView", "pause");
            }
        });
        for (AbstractYouTubePlayerListener listener : listeners) {
            listener.onReady();
        }
    }
}
