/*
 * Binds news items into rows that show the title, the author's name, the article image and the
 * author's photo. Tapping a row opens DetailNewsActivity and passes every field of the item as a
 * string-keyed extra, together with a fixed "no_fav" extra. Each holder loads the bold font from
 * assets and applies it to the title only.
 */
package com.teltator.bluetoothtechtips.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.DetailNewsActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ModalNews> modalNews;

    public AdapterNews(Context context,ArrayList<ModalNews> modalNews){
        this.context = context;
        this.modalNews = modalNews;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_news,viewGroup,false);
        return new MyNews(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyNews holders.
        final MyNews myNews = (MyNews) holder;
        myNews.title.setText(modalNews.get(position).getTitle());
        myNews.author.setText(modalNews.get(position).getName());
        // The article image and the author photo are two separate Picasso loads into two different
        // ImageViews.
        Picasso.get().load(modalNews.get(position).getImage()).into(myNews.image);
        Picasso.get().load(modalNews.get(position).getPhoto_author()).into(myNews.photo_author);
        myNews.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,DetailNewsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows the start to succeed even when the context is not
                // an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra keys here are the names DetailNewsActivity has to read them by, so
                // renaming any key breaks that screen.
                i.putExtra("id",modalNews.get(position).getId());
                i.putExtra("name",modalNews.get(position).getName());
                i.putExtra("photo_author",modalNews.get(position).getPhoto_author());
                i.putExtra("title",modalNews.get(position).getTitle());
                i.putExtra("description",modalNews.get(position).getDescription());
                i.putExtra("image",modalNews.get(position).getImage());
                i.putExtra("url",modalNews.get(position).getUrl());
                i.putExtra("type",modalNews.get(position).getType());
                // Both the key and the value of this extra are the literal "no_fav", and it is
                // sent for every item in this list.
                i.putExtra("no_fav", "no_fav");
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modalNews.size();
    }

    public class MyNews extends RecyclerView.ViewHolder {
        TextView title, author;
        ImageView image, photo_author;
        Typeface typeface;
        public MyNews(View iv) {
            super(iv);
            title = iv.findViewById(R.id.title);
            author = iv.findViewById(R.id.author);
            photo_author = iv.findViewById(R.id.photo_author);
            image = iv.findViewById(R.id.image);

            // The font file is loaded from assets each time a holder is created, and
            // Typeface.createFromAsset throws if "brixsansbold.otf" is missing from assets.
            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            // Only the title receives this typeface; the author text keeps the font set by the
            // layout.
            title.setTypeface(typeface);
        }
    }
}
