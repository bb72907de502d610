package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Stand-in (see YouTubePlayerView): the player handed to the init listener.
 */
public interface YouTubePlayer {
    void addListener(AbstractYouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);

    void pause();
}
