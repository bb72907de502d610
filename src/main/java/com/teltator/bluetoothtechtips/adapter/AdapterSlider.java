/*
 * Supplies the pages of an auto image slider from a list of ModalSlider entries. Each page shows
 * the entry's title in a bold asset font and its image, loaded through Picasso. Tapping a page
 * opens DetailNewsActivity with the entry's fields as extras. The constructor keeps the caller's
 * list itself, so getCount, each bind and each tap read whatever that list holds at the time.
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

import com.teltator.bluetoothtechtips.DetailNewsActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalSlider;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterSlider extends SliderViewAdapter<AdapterSlider.SliderAdapterVH> {
    private Context context;
    /**
     * The empty list here is replaced by the constructor argument, so a null passed there makes
     * getCount throw.
     */
    private ArrayList<ModalSlider> modalSliders = new ArrayList<>();

    public AdapterSlider(Context context, ArrayList<ModalSlider> modalSliders) {
        this.context = context;
        this.modalSliders = modalSliders;
    }


    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the page the parent's layout params
        // while leaving the slider to attach the view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_slider, parent, false);
        return new SliderAdapterVH(inflate);
    }

    /**
     * Inner, not static, because it reads the adapter's context to load the font.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView image;
        TextView title;
        Typeface typeface;


        public SliderAdapterVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);

            // The font is loaded again for every holder created, and createFromAsset fails at
            // runtime if the asset is absent.
            typeface = Typeface.createFromAsset(context.getAssets(), "brixsansbold.otf");
            title.setTypeface(typeface);
        }
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // The position must lie between 0 and getCount() minus 1; the title and image come from
        // the same entry.
        viewHolder.title.setText(modalSliders.get(position).getTitle());

        Picasso.get().load(modalSliders.get(position).getImage()).into(viewHolder.image);


        // A new listener replaces the old one on each bind. It reads the list again at tap time,
        // so if the list has changed since the bind, the tap sends the current entry at that
        // index.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("id",modalSliders.get(position).getId());
                intent.putExtra("name",modalSliders.get(position).getName());
                intent.putExtra("photo_author",modalSliders.get(position).getPhoto_author());
                intent.putExtra("title",modalSliders.get(position).getTitle());
                intent.putExtra("description",modalSliders.get(position).getDescription());
                intent.putExtra("image",modalSliders.get(position).getImage());
                intent.putExtra("url",modalSliders.get(position).getUrl());
                intent.putExtra("type",modalSliders.get(position).getType());
                // A fixed "no_fav" value under the key "no_fav" is added to every intent started
                // from the slider.
                intent.putExtra("no_fav", "no_fav");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        return modalSliders.size();
    }


}
