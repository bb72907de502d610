package com.teltator.bluetoothtechtips;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.adapter.AdapterNewsViewTypeFavourite;
import com.teltator.bluetoothtechtips.databases.RecipeDatabase;

/**
 * Lists the favourites stored on this device, newest first.
 */
public class FavouriteActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecipeDatabase recipeDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        recipeDatabase = new RecipeDatabase(this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time the screen shows, so a favourite removed on the detail screen is
        // gone on return.
        recyclerView.setAdapter(new AdapterNewsViewTypeFavourite(this, recipeDatabase.getAllFavorite()));
    }
}
