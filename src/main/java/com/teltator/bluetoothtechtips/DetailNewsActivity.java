/*
 * Shows one news item and its comments. onCreate fills the fields either from intent extras or,
 * when a "favourite" extra is present, from the matching RecipeDatabase row. It then binds the
 * texts and images, swaps the image for the player when type is "video", wires the favourite
 * toggle and starts the comment request. The button and showFavourite both read the store's
 * current state for id, so the label follows the last add or delete.
 */
package com.teltator.bluetoothtechtips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;
import com.teltator.bluetoothtechtips.adapter.AdapterDetailComment;
import com.teltator.bluetoothtechtips.connection.DetailCommentData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.databases.RecipeDatabase;
import com.teltator.bluetoothtechtips.interfaces.DetailCommentInterface;
import com.teltator.bluetoothtechtips.modal.ModalDetailComment;
import com.teltator.bluetoothtechtips.modal.ModalFavourite;
import com.teltator.bluetoothtechtips.widget.GlobalSetting;

import java.util.ArrayList;

/**
 * One news item with its comments. The news adapters send every field as extras; the favourites
 * list sends only the id and "favourite", and the rest is read from the local store.
 */
public class DetailNewsActivity extends AppCompatActivity {

    int id;
    String name, photo_author, title, description, image, url, type;
    RecipeDatabase recipeDatabase;
    Button favourite;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);
        recipeDatabase = new RecipeDatabase(this);
        Intent intent = getIntent();
        // A missing id becomes 0, which then drives both the favourite lookup and the comment
        // query.
        id = intent.getIntExtra("id", 0);
        if (intent.hasExtra("favourite")) {
            // Every stored favourite is scanned, and a later match overwrites an earlier one; with
            // no match the fields stay null.
            for (ModalFavourite modalFavourite : recipeDatabase.getAllFavorite()) {
                if (modalFavourite.getID_FAV() == id) {
                    name = modalFavourite.getNAME_FAV();
                    photo_author = modalFavourite.getAUTHOR_FAV();
                    title = modalFavourite.getTITLE_FAV();
                    description = modalFavourite.getDESC_FAV();
                    image = modalFavourite.getIMAGE_FAV();
                }
            }
        } else {
            name = intent.getStringExtra("name");
            photo_author = intent.getStringExtra("photo_author");
            title = intent.getStringExtra("title");
            description = intent.getStringExtra("description");
            image = intent.getStringExtra("image");
            url = intent.getStringExtra("url");
            type = intent.getStringExtra("type");
        }

        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.name)).setText(name);
        ((TextView) findViewById(R.id.desc)).setText(description);
        Picasso.get().load(image).into((ImageView) findViewById(R.id.image));
        Picasso.get().load(photo_author).into((ImageView) findViewById(R.id.photo_author));

        // A video item plays its url in the player, as the video rows do.
        if ("video".equals(type)) {
            findViewById(R.id.image).setVisibility(View.GONE);
            YouTubePlayerView youtube_view = findViewById(R.id.youtube_view);
            youtube_view.setVisibility(View.VISIBLE);
            youtube_view.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    // The url is the video id; 0 starts playback at the beginning.
                    initializedYouTubePlayer.loadVideo(url, 0);
                }
            }), true);
        }

        favourite = findViewById(R.id.favourite);
        // The label is set from the store before any click, so an already stored item opens
        // showing the remove text.
        showFavourite();
        favourite.setOnClickListener(view -> {
            // Each click toggles on the stored state rather than on the label, then showFavourite
            // redraws from the store again.
            if (recipeDatabase.isFavourite(id)) {
                recipeDatabase.deleteFavourite(id);
            } else {
                recipeDatabase.addFavourite(new ModalFavourite(null, id, title, image, photo_author, name, description, null));
            }
            showFavourite();
        });

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        getComments();
    }

    private void showFavourite() {
        favourite.setText(recipeDatabase.isFavourite(id) ? R.string.remove_favourite : R.string.add_favourite);
    }

    private void getComments() {
        // Offline, no request is made and the comment list keeps no adapter.
        if (new GlobalSetting(this).isNetworkAvailable()) {
            new DetailCommentData(new DetailCommentInterface() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String success, ArrayList<ModalDetailComment> detailComments) {
                    // success is not checked, so a task ending with "0" still shows the comments
                    // it read.
                    recyclerView.setAdapter(new AdapterDetailComment(DetailNewsActivity.this, detailComments));
                }
            }).execute(Constants.COMMENT_ALL + Constants.ID_NEWS + id);
        }
    }
}
