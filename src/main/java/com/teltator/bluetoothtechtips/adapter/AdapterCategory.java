/*
 * Binds a list of categories into rows, each showing a title, a description and an image that
 * Picasso loads. Tapping a row opens NewsByCategoryActivity with that category's id under the
 * extra "id".
 */
package com.teltator.bluetoothtechtips.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.NewsByCategoryActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ModalCategory> modalCategories;
    private Context context;

    /**
     * The list is stored by reference, so any later change to it must be followed by a notify call
     * before the rows reflect it.
     */
    public AdapterCategory(ArrayList<ModalCategory> modalCategories, Context context){
        this.modalCategories = modalCategories;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_category,viewGroup,false);
        return new MyAdapterCategory(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyAdapterCategory holders.
        MyAdapterCategory adapter = (MyAdapterCategory) holder;
        adapter.title.setText(modalCategories.get(position).getTitle());
        adapter.desc.setText(modalCategories.get(position).getDescription());
        Picasso.get().load(modalCategories.get(position).getImage()).into(adapter.image);
        adapter.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,NewsByCategoryActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows the start to succeed even when the adapter was
                // given a non-Activity context, such as the application context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The click handler reads the list at the position captured when the row was
                // bound.
                i.putExtra("id",modalCategories.get(position).getId());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modalCategories.size();
    }

    public class MyAdapterCategory extends RecyclerView.ViewHolder {
        TextView title, desc;
        ImageView image;
        /**
         * The three child views are looked up once per holder and then reused on every bind.
         */
        public MyAdapterCategory(@NonNull View iv) {
            super(iv);
            title = iv.findViewById(R.id.title);
            desc = iv.findViewById(R.id.desc);
            image = iv.findViewById(R.id.image);
        }
    }
}
