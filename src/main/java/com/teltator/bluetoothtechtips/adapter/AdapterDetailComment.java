/*
 * Lists comments, each row showing the author's name, the comment text, its date and a photo.
 * Every bind also sends a Volley GET for that comment's reply total and shows it as "N replies" in
 * blue. Tapping a row opens ReplyCommentActivity with the comment's id, photo, date, text and
 * username. Each new holder reapplies the saved language to the context's resources, which is what
 * lets the "replies" string resolve in that language.
 */
package com.teltator.bluetoothtechtips.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.ReplyCommentActivity;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.modal.ModalDetailComment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class AdapterDetailComment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ModalDetailComment> modalDetailComments;
    private Context context;
    /**
     * One request queue, with its dispatcher threads, serves every row of the list.
     */
    private RequestQueue queue;

    /**
     * The context serves three purposes: inflating rows, reading preferences and resources, and
     * starting the reply screen.
     */
    public AdapterDetailComment(Context context, ArrayList<ModalDetailComment> modalDetailComments){
        this.context = context;
        this.modalDetailComments = modalDetailComments;
        queue = Volley.newRequestQueue(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_detail_comment,viewGroup,false);
        return new MyComment(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyComment myComment = (MyComment) holder;
        myComment.name.setText(modalDetailComments.get(position).getUsername());
        myComment.comment.setText(modalDetailComments.get(position).getComment());
        myComment.date.setText(modalDetailComments.get(position).getDate());
        Picasso.get().load(modalDetailComments.get(position).getPhoto()).into(myComment.image);
        myComment.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context,ReplyCommentActivity.class);
                i.putExtra("id_comment", modalDetailComments.get(position).getId());
                i.putExtra("comment_photo", modalDetailComments.get(position).getPhoto());
                i.putExtra("comment_date", modalDetailComments.get(position).getDate());
                i.putExtra("comment", modalDetailComments.get(position).getComment());
                i.putExtra("comment_username", modalDetailComments.get(position).getUsername());
                // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, which allows a
                // start from a non-Activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        // A reply-count request goes out on every bind, including each time a recycled holder is
        // rebound while the list scrolls.
        myComment.getData(modalDetailComments.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return modalDetailComments.size();
    }
    public class MyComment extends RecyclerView.ViewHolder {
        TextView reply, name, comment, date;
        ImageView image;
        /**
         * Every new holder reapplies the stored language.
         */
        public MyComment(@NonNull View iv) {
            super(iv);

            // Apply the language stored in the settings
            String languageToLoad;
            // Reads the "bahasa" key from the private "setting" preferences file.
            SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            languageToLoad = pref.getString("bahasa", "");
            Locale locale = new Locale(languageToLoad);
            // Locale.setDefault changes the default for the whole process, not just this list, so
            // other locale-aware formatting is affected too.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Updating the context's resources is what makes R.string.replies in onResponse come
            // back in the stored language.
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

            image = iv.findViewById(R.id.image);
            name = iv.findViewById(R.id.name);
            comment = iv.findViewById(R.id.comment);
            date = iv.findViewById(R.id.date);
            reply = iv.findViewById(R.id.reply);

        }

        private void getData(int id) {
            // A recycled row drops its earlier comment's count and any request still pending for it.
            reply.setText("");
            queue.cancelAll(reply);
            // The URL is COMMENT_TOTAL_REPLY, then ID_NEWS, then the comment id appended at the
            // end.
            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                    Constants.COMMENT_TOTAL_REPLY + Constants.ID_NEWS + id,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws if "total" is absent, and the catch then leaves
                                // the reply text blank, as set at the start of getData.
                                String total = response.getString("total");
                                // For example, a total of "3" is shown as "3 " followed by the
                                // replies string.
                                reply.setText(total+" "+context.getResources().getString(R.string.replies));
                                reply.setTextColor(Color.BLUE);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the error is only logged, and the reply text stays blank.
                    Log.d("errorTest", "" + error.getMessage());
                }
            });

            // The tag must be the very same TextView object that the next bind passes to
            // cancelAll, so that stale requests for this holder are cancelled.
            request.setTag(reply);
            queue.add(request);
        }
    }
}
