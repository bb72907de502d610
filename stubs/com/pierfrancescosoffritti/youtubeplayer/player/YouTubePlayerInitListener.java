package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in (see YouTubePlayerView): told when the player view has made its player.
 */
public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer player);
}
