/*
 * Shows a one-column list of news items downloaded from the search endpoint, and narrows it as the
 * user types in the action-bar search field. onCreate wires up the toolbar and list, registers a
 * Firebase listener on the "AdmobAds" node, and then calls getAllNews. getAllNews fetches only
 * when the network is available, and its onEnd callback is the one place the adapter is built.
 * Until that happens bigSearch stays null, so typing filters nothing. onDestroy removes the same
 * listener instance that onCreate registered.
 */
package com.teltator.bluetoothtechtips;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.teltator.bluetoothtechtips.adapter.AdapterNewsBigSearch;
import com.teltator.bluetoothtechtips.connection.NewsSearchData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.NewsInterface;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.widget.GlobalSetting;

import java.util.ArrayList;
import java.util.Map;

public class SearchActivity extends AppCompatActivity {

    GlobalSetting globalSetting;
    ProgressBar progressBar;
    Toolbar toolbar;
    RecyclerView recyclerView;
    SearchView searchView;
    AdapterNewsBigSearch bigSearch;
    ArrayList<ModalNews> modalNews;
    private DatabaseReference mDatabase;
    private ValueEventListener adsListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        View decorView = getWindow().getDecorView();
        // Requests dark status-bar icons, so they stay readable over a light status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        globalSetting = new GlobalSetting(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progress);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A grid with a span count of 1 puts one item on each row, like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        mDatabase = FirebaseDatabase.getInstance().getReference().child("AdmobAds");
        // The returned listener is kept in adsListener so that onDestroy can remove exactly this
        // instance.
        adsListener = mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // The node's value is read as a key/value map, and only the "showads" key is
                    // examined.
                    Map get = (Map) snapshot.getValue();
                    if (get.get("showads") != null) {
                        String getShowAds = get.get("showads").toString();
                        if (getShowAds.equals("yes")) {

                        } else if (getShowAds.equals("no")) {

                        }

                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        getAllNews();
    }

    @Override
    protected void onDestroy() {
        // The database would otherwise keep the listener, and this finished screen with it.
        mDatabase.removeEventListener(adsListener);
        super.onDestroy();
    }


    /**
     * Stored as a field so that onCreateOptionsMenu can attach it once the search view exists.
     */
    SearchView.OnQueryTextListener queryTextListener =  new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView's default; filtering is
            // driven by text changes instead.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (bigSearch != null) {
                // Filters only while the search field is expanded; a collapsed, iconified view
                // leaves the list as it is.
                if (!searchView.isIconified()) {
                    bigSearch.getFilter().filter(newText);
                    bigSearch.notifyDataSetChanged();
                }
            }
            // True marks every text change as handled, even when no adapter exists yet to filter.
            return true;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Expanding the item first opens the search field as soon as the screen appears, and
        // setIconified(false) below keeps it open for typing.
        menu.findItem(R.id.menu_search).expandActionView();
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setIconified(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The home button is the up arrow enabled in onCreate, and here it acts the same as the
        // back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private  void getAllNews(){

        // Without a network no request is made, so the progress bar never shows and bigSearch
        // stays null.
        if (globalSetting.isNetworkAvailable()){
            NewsSearchData newsData = new NewsSearchData(new NewsInterface() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String success, ArrayList<ModalNews> modal) {
                    // Each result builds a fresh list and adapter, replacing whatever the filter
                    // was working on before.
                    modalNews = new ArrayList<>();
                    modalNews.addAll(modal);
                    bigSearch = new AdapterNewsBigSearch(getApplicationContext(),modalNews);
                    recyclerView.setAdapter(bigSearch);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The request URL is the shared root URL followed by the search path.
            newsData.execute(Constants.ROOT_URL + Constants.SEARCH_NEWS);
        }
    }
}
