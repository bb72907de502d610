/*
 * Shows one comment and its replies. The author, text, date and photo come straight from intent
 * extras, so the header appears with no network call. The replies are fetched by ReplyCommentData
 * and bound through AdapterReplyComment in its onEnd callback.
 */
package com.teltator.bluetoothtechtips;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.teltator.bluetoothtechtips.adapter.AdapterReplyComment;
import com.teltator.bluetoothtechtips.connection.ReplyCommentData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.ReplyCommentInterface;
import com.teltator.bluetoothtechtips.modal.ModalDetailComment;
import com.teltator.bluetoothtechtips.widget.GlobalSetting;

import java.util.ArrayList;

/**
 * Shows the comment it is sent and lists the replies to it.
 */
public class ReplyCommentActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.name)).setText(intent.getStringExtra("comment_username"));
        ((TextView) findViewById(R.id.comment)).setText(intent.getStringExtra("comment"));
        ((TextView) findViewById(R.id.date)).setText(intent.getStringExtra("comment_date"));
        // The header image loads through Picasso from the comment_photo extra.
        Picasso.get().load(intent.getStringExtra("comment_photo")).into((ImageView) findViewById(R.id.image));
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Offline, the header still shows but no replies are fetched.
        if (new GlobalSetting(this).isNetworkAvailable()) {
            new ReplyCommentData(new ReplyCommentInterface() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String success, ArrayList<ModalDetailComment> detailComments) {
                    // success is not checked, so replies read before a failure still show.
                    recyclerView.setAdapter(new AdapterReplyComment(ReplyCommentActivity.this, detailComments));
                }
            }).execute(Constants.COMMENT_REPLY_SHOW + "?id_comment=" + intent.getIntExtra("id_comment", 0));
        }
    }
}
