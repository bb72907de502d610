/*
 * Fetches news search results as JSON on a background thread and turns each element of the
 * "search" array inside the "BebeNews" object into a ModalNews. The NewsInterface hears onStart
 * before the request and onEnd afterwards, both on the main thread through AsyncTask. onEnd gets
 * the list with "1" on success, or "0" if fetching or parsing threw anything.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.NewsInterface;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSearchData extends AsyncTask<String, String, String>
{
    /**
     * Filled in doInBackground and read in onPostExecute. Because an error stops the loop midway,
     * onEnd with "0" can still receive the entries parsed before it.
     */
    private ArrayList<ModalNews> news;
    private NewsInterface newsInterface;

    public NewsSearchData(NewsInterface newsInterface) {
        this.news = new ArrayList<>();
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
            // strings[0] is the address passed to execute; calling execute with no argument throws
            // here and ends as "0".
            JSONObject jsonObject = new JSONObject(TimeConnection.getConnection(strings[0]));
            JSONObject newsObject = jsonObject.getJSONObject("BebeNews");
            JSONArray search = newsObject.getJSONArray(Constants.ARRAY_JSON_SEARCH);

            for (int i = 0; i < search.length(); i++) {
                JSONObject object = search.getJSONObject(i);

                String id_news = object.getString("id");
                String name = object.getString("name");
                String photo_author = object.getString("photo_author");
                String title = object.getString("title");
                String foto_news = object.getString("photo");
                String desc = object.getString("description");
                // The value is dropped, but getString still throws when the key is missing, so one
                // entry without cat_id or status_news makes the whole search report "0".
                object.getString("cat_id");
                object.getString("status_news");
                String date = object.getString("date");
                String type = object.getString("type");
                String url_vid = object.getString("url_video");

                // A non-numeric id makes Integer.valueOf throw, which also gives "0". The
                // constructor takes the description before the photo, unlike the order the fields
                // are read.
                ModalNews modalNews =
                        new ModalNews(
                                Integer.valueOf(id_news),
                                name,
                                photo_author,
                                title,
                                desc,
                                foto_news,
                                url_vid,
                                date,
                                type
                        );
                news.add(modalNews);
            }
            return "1";
        } catch (Exception  e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        newsInterface.onEnd(s, news);
        super.onPostExecute(s);
    }
}
