/*
 * Retrieves the full news list in the background from the first execute argument, and passes it to
 * a NewsInterface. It reads the "news_all" array inside the "BebeNews" object and turns each
 * element into a ModalNews. onStart fires before the request. onEnd fires after it with "1" on
 * success, or "0" with the items parsed before an exception.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.interfaces.NewsInterface;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDataAll extends AsyncTask<String, String, String> {

    private NewsInterface newsInterface;
    /**
     * Filled in response order by doInBackground and passed whole to onEnd.
     */
    private ArrayList<ModalNews> news = new ArrayList<>();


    public NewsDataAll(NewsInterface newsInterface) {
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
            // Any failure in the request or the JSON parse is caught below and reported as "0".
            JSONObject object = new JSONObject(TimeConnection.getConnection(strings[0]));
            JSONObject bebe  = object.getJSONObject("BebeNews");

            // The "news_all" key must name an array, or no items are parsed.
            JSONArray jsonArray = bebe.getJSONArray("news_all");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = jsonArray.getJSONObject(i);

                String id               = object1.getString("id");
                String name             = object1.getString("name");
                String photo_author     = object1.getString("photo_author");
                String title            = object1.getString("title");
                String photo            = object1.getString("photo");
                String description      = object1.getString("description");
                // cat_id and status_news are required keys even though neither reaches ModalNews.
                String cat_id           = object1.getString("cat_id");
                String status_news      = object1.getString("status_news");
                String date             = object1.getString("date");
                String type             = object1.getString("type");
                String url_video        = object1.getString("url_video");

                // Integer.valueOf rejects a non-numeric id, which ends parsing with the earlier
                // items kept.
                ModalNews modalNews = new ModalNews(Integer.valueOf(id), name, photo_author, title, description, photo, url_video, date, type);
                news.add(modalNews);
            }

            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    @Override
    protected void onPostExecute(String s) {
        // Called on the main thread, so the interface can bind the list to views.
        newsInterface.onEnd(s, news);
        super.onPostExecute(s);
    }
}
