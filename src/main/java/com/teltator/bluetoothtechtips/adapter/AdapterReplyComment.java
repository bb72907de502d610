/*
 * Displays a list of comment replies in a single row layout, each row showing the user's name, the
 * comment text, the date and a photo. onCreateViewHolder always inflates adapter_reply_comment
 * into a MyComment holder, and onBindViewHolder fills it from the ModalDetailComment at that
 * position.
 */
package com.teltator.bluetoothtechtips.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.modal.ModalDetailComment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterReplyComment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Context context;
    /**
     * The caller's list, read directly, so getItemCount follows its current size.
     */
    private ArrayList<ModalDetailComment> modalDetailComments;

    public AdapterReplyComment(Context context, ArrayList<ModalDetailComment> modalDetailComments) {
        this.context = context;
        this.modalDetailComments = modalDetailComments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is one view type, so every row gets the same holder and the cast in
        // onBindViewHolder always holds.
        RecyclerView.ViewHolder viewHolder;
        View replyCommentView = LayoutInflater.from(context).inflate(R.layout.adapter_reply_comment, viewGroup, false);
        viewHolder = new MyComment(replyCommentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((MyComment) viewHolder).name.setText(modalDetailComments.get(i).getUsername());
        ((MyComment) viewHolder).comment.setText(modalDetailComments.get(i).getComment());
        ((MyComment) viewHolder).date.setText(modalDetailComments.get(i).getDate());
        // Picasso loads the commenter's photo into the row's image view asynchronously, after the
        // text fields are already set.
        Picasso.get().load(modalDetailComments.get(i).getPhoto()).into(((MyComment) viewHolder).image);
    }

    @Override
    public int getItemCount() {
        return modalDetailComments.size();
    }

    public class MyComment extends RecyclerView.ViewHolder {

        ImageView image;
        /**
         * The reply view is looked up only to be hidden; the other three text views are filled on
         * each bind.
         */
        TextView name, comment, reply, date;

        public MyComment(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            comment = itemView.findViewById(R.id.comment);
            date = itemView.findViewById(R.id.date);
            reply = itemView.findViewById(R.id.reply);
            // Hidden when the holder is created and never shown again, so no row in this list
            // displays the reply view.
            reply.setVisibility(View.GONE);
        }
    }
}
