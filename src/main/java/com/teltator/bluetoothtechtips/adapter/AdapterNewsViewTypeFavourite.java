/*
 * Lists favourite items, drawing each one as the large news card, and opens DetailNewsActivity
 * with only the favourite's id when a card is tapped. getItemViewType still reports headline, body
 * or progress kinds. onCreateViewHolder, however, builds a TopNews holder for every kind, so each
 * row is filled by the TopNews branch of onBindViewHolder from the ModalFavourite getters.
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
import com.teltator.bluetoothtechtips.modal.ModalFavourite;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterNewsViewTypeFavourite extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Favourites in display order, read directly from the caller's list. The field shares its name
     * with the news adapters' field but holds ModalFavourite items.
     */
    private ArrayList<ModalFavourite> modalNews;
    private int PROGRESS = 0;
    private int TOP_NEWS = 1;
    private int BODY_NEWS = 2;

    public AdapterNewsViewTypeFavourite(Context context, ArrayList<ModalFavourite> modalNews) {
        this.context = context;
        this.modalNews = modalNews;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        // The view type i is not consulted, so every row gets the big card layout.
        View topNewsView = LayoutInflater.from(context).inflate(R.layout.adapter_news_big, viewGroup, false);
        viewHolder = new TopNews(topNewsView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TopNews) {
            ((TopNews) viewHolder).title.setText(modalNews.get(i).getTITLE_FAV());
            ((TopNews) viewHolder).author.setText(modalNews.get(i).getNAME_FAV());
            Picasso.get().load(modalNews.get(i).getIMAGE_FAV()).into(((TopNews) viewHolder).image);
            // The author photo comes from getAUTHOR_FAV and goes into the photo_author view.
            Picasso.get().load(modalNews.get(i).getAUTHOR_FAV()).into(((TopNews) viewHolder).photo_author);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i2 = new Intent(context, DetailNewsActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the news adapters, only the id travels with this intent, together
                    // with a "favourite" marker where those adapters send "no_fav".
                    i2.putExtra("id", modalNews.get(i).getID_FAV());
                    i2.putExtra("favourite", "favourite");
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
        // Uses the same rule as the news feed: a null entry is PROGRESS, position 0 is TOP_NEWS,
        // and later positions are BODY_NEWS. RecyclerView still keys holder reuse on these values
        // even though each value gets a TopNews.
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
        // Position doubles as the item id.
        return position;
    }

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
