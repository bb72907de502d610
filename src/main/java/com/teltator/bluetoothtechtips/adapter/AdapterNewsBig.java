/*
 * Feeds a RecyclerView from a list of ModalNews, using one of three row kinds per entry: a null
 * entry becomes a loading spinner, an item whose type is "video" becomes an inline YouTube player
 * row, and any other item becomes an article card sized from the screen width. getItemViewType
 * picks the kind, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it from the item at that position. Tapping an article card opens DetailNewsActivity with
 * the item's fields as extras. Tapping play on a video row swaps the thumbnail for the player and
 * loads the item's url as the video id. The three holders are inner classes that read the
 * adapter's context and list directly.
 */
package com.teltator.bluetoothtechtips.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.teltator.bluetoothtechtips.DetailNewsActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterNewsBig extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ModalNews> modalNews;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * being distinct matters, and any code other than VIDEO or ARTICLE falls to the spinner
     * layout.
     */
    private int PROGRESS  = 0;
    private int VIDEO  = 1;
    private int ARTICLE = 2;

    /**
     * Filled with display metrics on every video bind and shared by all MyVideo holders of this
     * adapter.
     */
    DisplayMetrics dm = new DisplayMetrics();

    /**
     * Keeps a reference to the caller's list, so entries the caller adds or removes appear once it
     * notifies this adapter; a null entry stands for a loading row.
     */
    public AdapterNewsBig(Context context, ArrayList<ModalNews> modalNews) {
        this.context = context;
        this.modalNews = modalNews;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View view;

        if (viewType == VIDEO) {

            view = LayoutInflater.from(context).inflate(R.layout.adapter_youtube_player, parent, false);
            viewHolder = new MyVideo(view);

        } else if (viewType == ARTICLE) {
            // Inflated with attachToRoot false because RecyclerView attaches each row itself.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_news_big, parent, false);
            viewHolder = new MyNews(view);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_progress, parent, false);
            viewHolder = new MyProgressBar(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on holder class rather than view type; each holder class is only created for
        // its own view type, so the two always agree.
        if (holder instanceof MyVideo) {
            ((MyVideo) holder).onBind(position);
        } else if (holder instanceof MyNews){
            ((MyNews) holder).title.setText(modalNews.get(position).getTitle());
            ((MyNews) holder).author.setText(modalNews.get(position).getName());

            // Picasso fetches each image off the main thread and sets it when ready; calling
            // into() again for the same ImageView on a rebind replaces the earlier request.
            Picasso.get().load(modalNews.get(position).getImage()).into(((MyNews) holder).image);
            Picasso.get().load(modalNews.get(position).getPhoto_author()).into(((MyNews) holder).photo_author);

            ((MyNews) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each field the detail screen may need goes as its own extra, plus a fixed
                    // "no_fav" extra that every launch from this list carries.
                    Intent intent = new Intent(context, DetailNewsActivity.class);
                    intent.putExtra("id", modalNews.get(position).getId());
                    intent.putExtra("name", modalNews.get(position).getName());
                    intent.putExtra("photo_author", modalNews.get(position).getPhoto_author());
                    intent.putExtra("title", modalNews.get(position).getTitle());
                    intent.putExtra("description", modalNews.get(position).getDescription());
                    intent.putExtra("image", modalNews.get(position).getImage());
                    intent.putExtra("url", modalNews.get(position).getUrl());
                    intent.putExtra("type", modalNews.get(position).getType());
                    intent.putExtra("no_fav","no_fav");
                    context.startActivity(intent);
                }
            });
        } else {
            ((MyProgressBar)holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Null placeholder entries are counted too, so a loading row takes a position like any
        // item.
        return modalNews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives the progress row; a non-null entry needs a non-null type, and only
        // the exact lowercase "video" selects the player row, so "Video" or "article" both give
        // ARTICLE.
        if (modalNews.get(position) != null) {
            if (modalNews.get(position).getType().equals("video")) {
                return VIDEO;
            } else {
                return  ARTICLE;
            }
        } else {
            return  PROGRESS;
        }
    }

    /**
     * Row with a thumbnail and play button that swaps in an embedded YouTube player on tap; once
     * the player is ready it stays on the holder and serves any later item bound to it.
     */
    public class MyVideo extends RecyclerView.ViewHolder {

        TextView title, name;
        ImageView thumbnail, play, image;
        YouTubePlayerView youtube_view;
        YouTubePlayer player;

        Typeface typeface;

        public MyVideo(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title_text);
            name = itemView.findViewById(R.id.name);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            play = itemView.findViewById(R.id.play);
            image = itemView.findViewById(R.id.image);
            youtube_view = itemView.findViewById(R.id.youtube_view);

            // The font is read from assets each time a holder is created, not once per adapter.
            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);

        }

        public void onBind(int position) {
            // Casting the row's context to Activity means this adapter must be used inside an
            // Activity, or the bind throws ClassCastException.
            final ModalNews news = modalNews.get(position);
            ((Activity)itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

            if (news.getTitle() != null) {
                title.setText(news.getTitle());
                name.setText(news.getName());
            }

            if (news.getImage() != null) {
                Picasso.get().load(news.getImage()).into(thumbnail);
                Picasso.get().load(news.getPhoto_author()).into(image);
            }

            // Every bind resets the row to idle, with thumbnail and play shown and the player
            // hidden, because a recycled holder may still be showing the player from an earlier
            // row.
            thumbnail.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            youtube_view.setVisibility(View.GONE);
            // A video that this holder played for an earlier row stops with it.
            if (player != null) {
                player.pause();
            }

            // The listener captures this bind's news item, so a tap plays the video of the item
            // currently bound to the row.
            play.setOnClickListener(view -> {
                thumbnail.setVisibility(View.GONE);
                youtube_view.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);

                /**
                 * Kita mainkan video ketika youtube player udah siap
                 * kita ambil id video dari item yyotube model
                 */
                if (player != null) {
                    // Once onReady has stored the player, later taps on this holder load the new
                    // id straight into it, starting at second 0, instead of initializing again.
                    player.loadVideo(news.getUrl(), 0);
                    return;
                }
                // Initialization is asynchronous: the player is stored and the video loaded only
                // when onReady fires.
                youtube_view.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        player = initializedYouTubePlayer;
                        String videoId = news.getUrl();
                        initializedYouTubePlayer.loadVideo(videoId, 0);
                    }
                }), true);
            });
        }
    }

    /**
     * Article card whose outer layout is sized once, in the constructor, from the screen width
     * rather than from its XML.
     */
    public class MyNews extends RecyclerView.ViewHolder {

        WindowManager wm;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        CoordinatorLayout root;
        TextView title, author;
        ImageView image, photo_author;

        Typeface typeface;

        public MyNews(@NonNull View itemView) {
            super(itemView);

            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;

            root = itemView.findViewById(R.id.root);
            // Multiplying before dividing keeps integer precision; on a 1080-pixel-wide screen the
            // card becomes 518 by 810 pixels, a width of 48 and a height of 75 percent of the
            // screen width.
            root.getLayoutParams().width = (screenWidth * 48)/100;
            root.getLayoutParams().height = (screenWidth * 75)/100;

            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            photo_author = itemView.findViewById(R.id.photo_author);
            image = itemView.findViewById(R.id.image);

            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);
        }
    }

    /**
     * Row shown for null entries; the bar is made indeterminate on bind since no progress value is
     * known.
     */
    public class MyProgressBar extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public MyProgressBar(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
