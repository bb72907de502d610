/*
 * Shows a searchable list of news items in a RecyclerView, where each row is a YouTube video card,
 * a large article card or a loading spinner. getItemViewType picks the row kind from the item: a
 * null entry means loading, and a type of "video" means a video. onCreateViewHolder then inflates
 * the matching layout and onBindViewHolder fills it. getFilter's NameFilter matches titles,
 * ignoring case, against the full list held in modalNewsArrayList, and swaps the matches into
 * modalNews, which the count, type and bind methods read. Tapping an article opens
 * DetailNewsActivity with the item's fields, and tapping play in a video row loads the video into
 * an embedded player.
 */
package com.teltator.bluetoothtechtips.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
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

public class AdapterNewsBigSearch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list being displayed. Count, view-type and bind all read this field, and publishResults
     * replaces it with each filter result.
     */
    private ArrayList<ModalNews> modalNews;
    /**
     * The unfiltered list that each query is matched against. It starts as the same list object as
     * modalNews, so an empty query brings back exactly the list passed to the constructor.
     */
    private ArrayList<ModalNews> modalNewsArrayList;
    private NameFilter nameFilter;

    /**
     * Row-kind codes returned by getItemViewType and tested in onCreateViewHolder. Any value other
     * than VIDEO or ARTICLE gets the progress layout.
     */
    private int PROGRESS = 0;
    private int VIDEO = 1;
    private int ARTICLE = 2;

    public AdapterNewsBigSearch(Context context, ArrayList<ModalNews> modalNews) {
        this.context = context;
        this.modalNews = modalNews;
        this.modalNewsArrayList = modalNews;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Here i is the view type returned by getItemViewType, not a position.
        if (i == VIDEO) {
            View videoView = LayoutInflater.from(context).inflate(R.layout.adapter_youtube_player, viewGroup, false);
            viewHolder = new MyVideo(videoView);
        } else if (i == ARTICLE) {
            View articleView = LayoutInflater.from(context).inflate(R.layout.adapter_news_big, viewGroup, false);
            viewHolder = new MyNews(articleView);
        } else {
            View progressView = LayoutInflater.from(context).inflate(R.layout.adapter_progress, viewGroup, false);
            viewHolder = new MyProgressBar(progressView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The holder's class follows the view type chosen for this position, so each cast below
        // matches the item. A MyProgressBar holder is created only for null entries.
        if (viewHolder instanceof MyVideo) {
            ((MyVideo) viewHolder).onBind(i);
        } else if (viewHolder instanceof MyNews) {
            ((MyNews) viewHolder).title.setText(modalNews.get(i).getTitle());
            ((MyNews) viewHolder).author.setText(modalNews.get(i).getName());
            Picasso.get().load(modalNews.get(i).getImage()).into(((MyNews) viewHolder).image);
            Picasso.get().load(modalNews.get(i).getPhoto_author()).into(((MyNews) viewHolder).photo_author);

            // The listener keeps the position i from this bind and reads modalNews again when
            // tapped. It therefore sends whatever item sits at that index in the list shown at tap
            // time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i2 = new Intent(context, DetailNewsActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an
                    // Activity.
                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i2.putExtra("id", modalNews.get(i).getId());
                    i2.putExtra("name", modalNews.get(i).getName());
                    i2.putExtra("photo_author", modalNews.get(i).getPhoto_author());
                    i2.putExtra("title", modalNews.get(i).getTitle());
                    i2.putExtra("description", modalNews.get(i).getDescription());
                    i2.putExtra("image", modalNews.get(i).getImage());
                    i2.putExtra("url", modalNews.get(i).getUrl());
                    i2.putExtra("type", modalNews.get(i).getType());
                    // Every article launch from this adapter carries the constant "no_fav" extra
                    // next to the item's fields. The favourites adapter instead sends only an id
                    // and a "favourite" extra.
                    i2.putExtra("no_fav", "no_fav");
                    context.startActivity(i2);
                }
            });
        } else {
            ((MyProgressBar) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return modalNews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Non-null items are split on their type string. For example, "video" gets the player
        // layout and any other value, such as "article", gets the big article card.
        if (modalNews.get(position) != null) {
            if (modalNews.get(position).getType().equals("video")) {
                return VIDEO;
            } else {
                return ARTICLE;
            }
        } else {
            return PROGRESS;
        }
    }

    public class MyNews extends RecyclerView.ViewHolder {

        Typeface typeface;
        TextView title, author;
        ImageView image, photo_author;

        public MyNews(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            photo_author = itemView.findViewById(R.id.photo_author);
            image = itemView.findViewById(R.id.image);
            // The asset font is loaded once per holder creation, not on every bind, and only the
            // title uses it.
            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);
        }
    }

    public class MyVideo extends RecyclerView.ViewHolder {

        Typeface typeface;
        TextView title, name;
        ImageView image, play;
        ImageView thumbnail;
        YouTubePlayerView youtube_view;
        /**
         * The player handed over by the view in onReady. It stays null until this holder's first
         * play tap has finished initializing, and is kept across later binds.
         */
        YouTubePlayer player;

        public MyVideo(@NonNull View itemView) {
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

        public void onBind(int position) {
            ModalNews news = modalNews.get(position);

            // Without a title this bind leaves both text views untouched, and without an image URL
            // neither picture is loaded.
            if (news.getTitle() != null) {
                title.setText(news.getTitle());
                name.setText(news.getName());
            }

            if (news.getImage() != null) {
                Picasso.get().load(news.getImage()).into(thumbnail);
                Picasso.get().load(news.getPhoto_author()).into(image);
            }

            // Each bind resets the row to its idle look, with the thumbnail and play button shown
            // and the player hidden, because a reused holder may still be showing a video from
            // another row.
            thumbnail.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            youtube_view.setVisibility(View.GONE);
            // A video that this holder played for an earlier row stops with it.
            if (player != null) {
                player.pause();
            }

            // The player is created only on the holder's first tap and kept for its later rows. In
            // onReady, getUrl() is passed as the video id and playback starts at 0 seconds.
            play.setOnClickListener(v -> {
                // The tap reverses the idle state set in onBind, putting the player view in place
                // of the thumbnail and play button before any video loads.
                thumbnail.setVisibility(View.GONE);
                youtube_view.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                if (player != null) {
                    player.loadVideo(news.getUrl(), 0);
                    return;
                }
                // The video is not loaded right after initialize. It loads only when the added
                // listener's onReady fires, which also stores the player so later taps take the
                // loadVideo shortcut above.
                youtube_view.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        player = initializedYouTubePlayer;
                        initializedYouTubePlayer.loadVideo(news.getUrl(), 0);
                    }
                }), true);
            });

        }
    }

    public class MyProgressBar extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public MyProgressBar(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Creates the filter on the first call and returns that same instance on later calls.
     */
    public Filter getFilter() {
        if(nameFilter==null){
            nameFilter = new NameFilter();
        }
        return nameFilter;
    }

    private class NameFilter extends Filter{

        /**
         * Filter runs this on a worker thread and passes its result to publishResults on the UI
         * thread. The constraint is lower-cased first so the contains test matches regardless of
         * case; for example, "BLUE" matches a title "Bluetooth tips".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // A non-empty query builds a new list of matches. An empty query returns the full list
            // object itself rather than a copy.
            if(constraint.toString().length() > 0)  {
                ArrayList<ModalNews> filteredItems = new ArrayList<>();

                for(int i = 0, l =  modalNewsArrayList.size(); i < l; i++) {
                    // A loading entry or an item without a title matches no query.
                    String title = modalNewsArrayList.get(i) == null ? null : modalNewsArrayList.get(i).getTitle();
                    if(title != null && title.toLowerCase().contains(constraint)) {
                        filteredItems.add(modalNewsArrayList.get(i));
                    }
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                synchronized(this) {
                    result.values = modalNewsArrayList;
                    result.count = modalNewsArrayList.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list becomes the displayed list, and notifyDataSetChanged redraws every
            // row because no per-item change is worked out.
            modalNews = (ArrayList<ModalNews>) results.values;
            notifyDataSetChanged();
        }
    }
}
