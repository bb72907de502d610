/*
 * Binds categories into fixed-size cards that show a title and an image. Each card's size is
 * computed from the screen width when its holder is created, so every card has the same size
 * whatever its content. Tapping a card opens NewsByCategoryActivity with the category's id under
 * the extra "id".
 */
package com.teltator.bluetoothtechtips.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.NewsByCategoryActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCategoryStagged extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ModalCategory> modalCategories;

    public AdapterCategoryStagged(Context context, ArrayList<ModalCategory> modalCategories){
        this.context = context;
        this.modalCategories = modalCategories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // adapter_category_stagged has to contain views with ids root, image, author and title,
        // because MyCategory looks up each of them.
        View view = inflater.inflate(R.layout.adapter_category_stagged,viewGroup,false);
        return new MyCategory(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyCategory holders.
        MyCategory category = (MyCategory) holder;

        category.title.setText(modalCategories.get(position).getTitle());
        Picasso.get().load(modalCategories.get(position).getImage()).into(category.image);
        category.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,NewsByCategoryActivity.class);
                // Unlike AdapterCategory, no FLAG_ACTIVITY_NEW_TASK is added here, so the context
                // passed in has to be able to start activities on its own, as an Activity can.
                i.putExtra("id",modalCategories.get(position).getId());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modalCategories.size();
    }

    public class MyCategory extends RecyclerView.ViewHolder {
        WindowManager wm;
        /**
         * Filled in place by getMetrics in the constructor, then only its widthPixels is read.
         */
        DisplayMetrics displaymetrics = new DisplayMetrics();
        TextView title, author;
        ImageView image;
        CoordinatorLayout root;
        public MyCategory(View iv) {
            super(iv);
            // The display is measured afresh for every holder, using the adapter's context.
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displaymetrics);
            int get_width = displaymetrics.widthPixels;
            // Card is half the screen width wide and 65% of it high
            root = iv.findViewById(R.id.root);
            // Integer math with the multiplication done first: a width of 1080 px gives
            // 1080*50/100 = 540 px wide and 1080*65/100 = 702 px tall.
            root.getLayoutParams().width= get_width * 50/100;
            root.getLayoutParams().height= get_width * 65/100;
            image = iv.findViewById(R.id.image);
            author = iv.findViewById(R.id.author);
            title = iv.findViewById(R.id.title);
        }
    }
}
