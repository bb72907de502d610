/*
 * Feeds a RecyclerView from a list of ModalNews, mapping null entries to a loading spinner, items
 * typed "video" to an inline YouTube player row, and all other items to article cards laid out by
 * their XML. getItemViewType chooses the row kind, onCreateViewHolder inflates the layout for that
 * kind, and onBindViewHolder copies the item's fields into the holder. An article tap starts
 * DetailNewsActivity carrying the item's fields as extras, while a play tap on a video row hides
 * the thumbnail and loads the item's url into the player as a video id. The inner holder classes
 * share the adapter's context and list.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.teltator.bluetoothtechtips.DetailNewsActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterNewsBigChild extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ModalNews> modalNews;
    /**
     * Codes that link getItemViewType to onCreateViewHolder; any value other than VIDEO or ARTICLE
     * is treated as a progress row there.
     */
    private int PROGRESS  = 0;
    private int VIDEO  = 1;
    private int ARTICLE = 2;

    /**
     * Receives the display metrics on each video bind; one instance serves every MyVideo holder.
     */
    DisplayMetrics dm = new DisplayMetrics();

    /**
     * Stores the caller's list by reference, so changes the caller makes show after a notify call;
     * null entries mark loading rows.
     */
    public AdapterNewsBigChild(Context context, ArrayList<ModalNews> modalNews) {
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
            // Unlike the large-card layout, this card keeps the size its XML gives it, with no
            // width-based sizing in MyNews.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_news, parent, false);
            viewHolder = new MyNews(view);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_progress, parent, false);
            viewHolder = new MyProgressBar(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Holder class decides the branch; since each class is built only for its own view type,
        // this matches getItemViewType.
        if (holder instanceof MyVideo) {
            ((MyVideo) holder).onBind(position);
        } else if (holder instanceof MyNews){
            ((MyNews) holder).title.setText(modalNews.get(position).getTitle());
            ((MyNews) holder).author.setText(modalNews.get(position).getName());

            // Picasso loads both images asynchronously; a new into() on the same ImageView cancels
            // the pending load from the row's previous item.
            Picasso.get().load(modalNews.get(position).getImage()).into(((MyNews) holder).image);
            Picasso.get().load(modalNews.get(position).getPhoto_author()).into(((MyNews) holder).photo_author);

            ((MyNews) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every field of the item is copied as a separate extra, along with a constant
                    // "no_fav" extra present on each launch from this adapter.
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
        // Includes null entries, each of which becomes a spinner row.
        return modalNews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null means a progress row; otherwise the type must be non-null, and only an exact
        // "video" match gives VIDEO, any other string gives ARTICLE.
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
     * Video row: the thumbnail and play button show until tapped, then an embedded player takes
     * their place; the ready player is kept on the holder for reuse.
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

            // Each new holder reads the font file from assets again.
            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);

        }

        public void onBind(int position) {
            // The cast requires the row to live in an Activity; another context type makes this
            // bind throw ClassCastException.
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

            // Resetting visibility on each bind keeps a recycled holder from showing the player it
            // opened for an earlier item.
            thumbnail.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            youtube_view.setVisibility(View.GONE);
            // A video that this holder played for an earlier row stops with it.
            if (player != null) {
                player.pause();
            }

            // Captures the bound item, so the tap loads the video of the row's current item.
            play.setOnClickListener(view -> {
                thumbnail.setVisibility(View.GONE);
                youtube_view.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);

                /**
                 * Kita mainkan video ketika youtube player udah siap
                 * kita ambil id video dari item yyotube model
                 */
                if (player != null) {
                    // With a stored player, the tap loads the new id from second 0 and skips
                    // initialization.
                    player.loadVideo(news.getUrl(), 0);
                    return;
                }
                // The player only becomes usable in onReady, where it is saved and the first video
                // loaded.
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
     * Article card that only binds views and sets the title font; sizing comes from its layout.
     */
    public class MyNews extends RecyclerView.ViewHolder {

        TextView title, author;
        ImageView image, photo_author;

        Typeface typeface;

        public MyNews(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            photo_author = itemView.findViewById(R.id.photo_author);
            image = itemView.findViewById(R.id.image);

            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);
        }
    }

    /**
     * Holder for loading rows; onBindViewHolder sets its bar indeterminate because no progress
     * amount exists.
     */
    public class MyProgressBar extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public MyProgressBar(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
