/*
 * Renders a news feed in which the first row is a large headline card, later rows use the regular
 * news card, and null entries show a loading spinner. getItemViewType derives each row's kind from
 * its position and whether the entry is null, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the card and sets a tap that opens DetailNewsActivity with the item's
 * fields. The adapter keeps the list object it was given without copying it, so the caller's later
 * changes to that list appear once the adapter is notified.
 */
package com.teltator.bluetoothtechtips.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.DetailNewsActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterNewsViewType extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list, read directly by count, view-type and bind. Null elements stand for
     * loading rows.
     */
    private ArrayList<ModalNews> modalNews;
    /**
     * View-type codes. Any value other than BODY_NEWS or TOP_NEWS falls through to the progress
     * layout in onCreateViewHolder.
     */
    private int PROGRESS = 0;
    private int TOP_NEWS = 1;
    private int BODY_NEWS = 2;

    public AdapterNewsViewType(Context context, ArrayList<ModalNews> modalNews) {
        this.context = context;
        this.modalNews = modalNews;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // Here i is the view type returned by getItemViewType, not a position.
        if (i == BODY_NEWS) {
            View bodyNewsView = LayoutInflater.from(context).inflate(R.layout.adapter_news, viewGroup, false);
            viewHolder = new MyNews(bodyNewsView);
        } else if (i == TOP_NEWS) {
            View topNewsView = LayoutInflater.from(context).inflate(R.layout.adapter_news_big, viewGroup, false);
            viewHolder = new TopNews(topNewsView);
        } else {
            View progressView = LayoutInflater.from(context).inflate(R.layout.adapter_progress, viewGroup, false);
            viewHolder = new MyProgressBar(progressView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // MyNews and TopNews rows are bound the same way; only their layouts differ, adapter_news
        // against adapter_news_big.
        if (viewHolder instanceof MyNews) {
            ((MyNews) viewHolder).title.setText(modalNews.get(i).getTitle());
            ((MyNews) viewHolder).author.setText(modalNews.get(i).getName());
            Picasso.get().load(modalNews.get(i).getImage()).into(((MyNews) viewHolder).image);
            Picasso.get().load(modalNews.get(i).getPhoto_author()).into(((MyNews) viewHolder).photo_author);

            // The tap reads modalNews at the bound position when it happens, so it sends whatever
            // item is at that index at that moment.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i2 = new Intent(context, DetailNewsActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i2.putExtra("id", modalNews.get(i).getId());
                    i2.putExtra("name", modalNews.get(i).getName());
                    i2.putExtra("photo_author", modalNews.get(i).getPhoto_author());
                    i2.putExtra("title", modalNews.get(i).getTitle());
                    i2.putExtra("description", modalNews.get(i).getDescription());
                    i2.putExtra("image", modalNews.get(i).getImage());
                    i2.putExtra("url", modalNews.get(i).getUrl());
                    i2.putExtra("type", modalNews.get(i).getType());
                    // Every launch from this adapter carries the "no_fav" marker next to the full
                    // set of item fields.
                    i2.putExtra("no_fav", "no_fav");
                    context.startActivity(i2);
                }
            });
        } else if (viewHolder instanceof TopNews) {
            ((TopNews) viewHolder).title.setText(modalNews.get(i).getTitle());
            ((TopNews) viewHolder).author.setText(modalNews.get(i).getName());
            Picasso.get().load(modalNews.get(i).getImage()).into(((TopNews) viewHolder).image);
            Picasso.get().load(modalNews.get(i).getPhoto_author()).into(((TopNews) viewHolder).photo_author);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i2 = new Intent(context, DetailNewsActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i2.putExtra("id", modalNews.get(i).getId());
                    i2.putExtra("name", modalNews.get(i).getName());
                    i2.putExtra("photo_author", modalNews.get(i).getPhoto_author());
                    i2.putExtra("title", modalNews.get(i).getTitle());
                    i2.putExtra("description", modalNews.get(i).getDescription());
                    i2.putExtra("image", modalNews.get(i).getImage());
                    i2.putExtra("url", modalNews.get(i).getUrl());
                    i2.putExtra("type", modalNews.get(i).getType());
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
        // Nullness is checked before position, so a null first entry still shows a spinner instead
        // of a headline. For example, [a, b, null] gives TOP_NEWS, BODY_NEWS, PROGRESS.
        if (modalNews.get(position) != null) {
            if (position == 0) {
                return TOP_NEWS;
            } else {
                return BODY_NEWS;
            }
        } else {
            return PROGRESS;
        }
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the item id. RecyclerView uses these ids only when
        // setHasStableIds(true) is set.
        return position;
    }

    /**
     * Holder for the headline card at position 0. It looks up the same view ids as MyNews, but in
     * the big layout.
     */
    public class TopNews extends RecyclerView.ViewHolder {

        Typeface typeface;
        TextView title, author;
        ImageView image, photo_author;

        public TopNews(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            image = itemView.findViewById(R.id.image);
            photo_author = itemView.findViewById(R.id.photo_author);
            // Only the title gets the bold asset font, loaded once each time a holder is created.
            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);
        }
    }

    /**
     * Holder for every non-null row after the first.
     */
    public class MyNews extends RecyclerView.ViewHolder {

        Typeface typeface;
        TextView title, author;
        ImageView image, photo_author;


        public MyNews(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            image = itemView.findViewById(R.id.image);
            photo_author = itemView.findViewById(R.id.photo_author);
            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);
        }
    }

    public class MyProgressBar extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public MyProgressBar(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
