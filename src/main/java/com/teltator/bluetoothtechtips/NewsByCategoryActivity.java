/*
 * Lists the news of one category: onCreate sets up a one-column list and, when a network is
 * connected, starts NewsByCategoryData on the category's url, whose onEnd callback puts the items
 * into an AdapterNewsBigChild.
 */
package com.teltator.bluetoothtechtips;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.adapter.AdapterNewsBigChild;
import com.teltator.bluetoothtechtips.connection.NewsByCategoryData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.NewsInterface;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.widget.GlobalSetting;

import java.util.ArrayList;

/**
 * The news of the category whose id it is sent.
 */
public class NewsByCategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_by_category);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        // Offline, no request is made and the list keeps no adapter.
        if (new GlobalSetting(this).isNetworkAvailable()) {
            new NewsByCategoryData(new NewsInterface() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String success, ArrayList<ModalNews> newsModals) {
                    // Video rows read display metrics through an Activity, so the adapter gets this
                    // screen as its context.
                    recyclerView.setAdapter(new AdapterNewsBigChild(NewsByCategoryActivity.this, newsModals));
                }
            }).execute(Constants.ROOT_URL + Constants.NEWS_BY_CAT + getIntent().getIntExtra("id", 0));
        }
    }
}
