/*
 * Loads a list of favourites in the background from the URL given to execute, and returns it
 * through a NewsFavouriteInterface. The root "BebeNews" key holds the favourites array directly.
 * Each element becomes a ModalFavourite. onStart runs before the request, and onEnd runs
 * afterwards with "1" and every favourite, or "0" with those parsed before an exception.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.interfaces.NewsFavouriteInterface;
import com.teltator.bluetoothtechtips.modal.ModalFavourite;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFavouriteData extends AsyncTask<String, String, String> {

    private NewsFavouriteInterface newsInterface;
    /**
     * Holds ModalFavourite entries despite its name, and is passed to onEnd once parsing finishes.
     */
    private ArrayList<ModalFavourite> news = new ArrayList<>();


    public NewsFavouriteData(NewsFavouriteInterface newsInterface) {
        this.newsInterface = newsInterface;
    }

    @Override
    protected void onPreExecute() {
        newsInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject object = new JSONObject(TimeConnection.getConnection(strings[0]));
            // A "BebeNews" value that is not an array throws here, so the status is "0" and the
            // list stays empty.
            JSONArray jsonArray  = object.getJSONArray("BebeNews");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = jsonArray.getJSONObject(i);

                String id_favourite             = object1.getString("id_favourite");
                String title_fav                = object1.getString("title_fav");
                String image_fav                = object1.getString("image_fav");
                String author_fav               = object1.getString("author_fav");
                String name_fav                 = object1.getString("name_fav");
                String id_news_fav              = object1.getString("id_news_fav");
                // id_user_fav is read but not passed on, so the key must still be present in each
                // favourite.
                String id_user_fav              = object1.getString("id_user_fav");
                String date_fav                 = object1.getString("date_fav");

                // id_favourite stays a string while id_news_fav is parsed to an Integer, and a
                // non-numeric value throws. The seventh argument is always null.
                ModalFavourite modalFavourite = new ModalFavourite(id_favourite, Integer.valueOf(id_news_fav), title_fav, image_fav, author_fav, name_fav, null, date_fav);
                news.add(modalFavourite);
            }

            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    @Override
    protected void onPostExecute(String s) {
        // The status and list reach the interface on the main thread.
        newsInterface.onEnd(s, news);
        super.onPostExecute(s);
    }
}
