package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in (see YouTubePlayerView): player events, each doing nothing unless overridden.
 */
public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }
}
