/*
 * Shows a list of video entries, each row a thumbnail, an author photo and a play button, swapped
 * for an embedded YouTube player when tapped. Holders are reused across rows, so every bind first
 * puts the row back in its thumbnail state and pauses any player the holder already owns. Each
 * holder creates its player on its first tap and keeps it for the rows it shows later. setItems
 * swaps the backing list and redraws every row.
 */
package com.teltator.bluetoothtechtips.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalYoutube;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterYoutube extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ModalYoutube> modalYoutubes;
    /**
     * One metrics object is shared by all holders and is overwritten from the activity's display
     * on every bind.
     */
    DisplayMetrics dm = new DisplayMetrics();
    /**
     * Returned for every position, so all rows share one layout and one pool of recycled holders.
     */
    private int VIEW_TYPE_NORMAL = 1;

    public AdapterYoutube(ArrayList<ModalYoutube> modalYoutubes, Context context) {
        this.modalYoutubes = modalYoutubes;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_youtube_player, parent, false);
        return new MyAdapterYoutube(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyAdapterYoutube) holder).onBind(position);
    }

    @Override
    public int getItemCount() {
        return modalYoutubes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    public class MyAdapterYoutube extends RecyclerView.ViewHolder {
        TextView title, name;
        ImageView thumbnail, play, image;
        YouTubePlayerView youtube_view;
        /**
         * Stays null until a play tap on this holder has initialized the view and onReady has
         * fired.
         */
        YouTubePlayer player;
        Typeface typeface;

        public MyAdapterYoutube(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_text);
            name = itemView.findViewById(R.id.name);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            play = itemView.findViewById(R.id.play);
            image = itemView.findViewById(R.id.image);
            youtube_view = itemView.findViewById(R.id.youtube_view);

            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);
        }

        public void onBind(final int i) {
            final ModalYoutube modalYoutube = modalYoutubes.get(i);

            ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Title and name are set only when the title is non-null. Otherwise both views keep
            // the text from this holder's previous row.
            if (modalYoutube.getTitle() != null) {
                title.setText(modalYoutube.getTitle());
                name.setText(modalYoutube.getName());
            }

            // The author photo is loaded only when the thumbnail is present, so a row with no
            // thumbnail keeps both of the previous row's images.
            if (modalYoutube.getThumbnail() != null) {
                Picasso.get().load(modalYoutube.getThumbnail()).into(thumbnail);
                Picasso.get().load(modalYoutube.getPhoto_author()).into(image);
            }



            // Reset on every bind, because the holder may have been left showing the player for an
            // earlier row.
            thumbnail.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            youtube_view.setVisibility(View.GONE);
            // A video that this holder played for an earlier row stops with it.
            if (player != null) {
                player.pause();
            }

            // The listener captures this row's entry, so a tap loads the video for the row
            // currently bound.
            play.setOnClickListener(v -> {

                thumbnail.setVisibility(View.GONE);
                youtube_view.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);


                // The player is created on the holder's first tap and kept for its later rows. Once
                // it reports ready, loadVideo starts the value from getUrl at 0 seconds.
                if (player != null) {
                    player.loadVideo(modalYoutube.getUrl(), 0f);
                    return;
                }
                // The player field is assigned only in onReady. A second tap before the player is
                // ready takes this branch again and calls initialize a second time.
                youtube_view.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // Stored so that later binds can pause it and later taps reuse it through
                        // loadVideo.
                        player = initializedYouTubePlayer;
                        initializedYouTubePlayer.loadVideo(modalYoutube.getUrl(), 0f);
                    }
                }), true);
            });
        }
    }

    public void setItems(ArrayList<ModalYoutube> modalYoutubes) {
        // The adapter now holds the passed list itself, and notifyDataSetChanged rebinds every
        // visible row against it.
        this.modalYoutubes = modalYoutubes;
        notifyDataSetChanged();
    }

}
