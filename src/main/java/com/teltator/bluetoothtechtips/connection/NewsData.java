/*
 * Loads a news list in the background from the URL given to execute, and hands it to a
 * NewsInterface. The response must be an object whose "BebeNews" object holds a "news" array. Each
 * element becomes a ModalNews. onStart is called first, then onEnd with "1" when every item
 * parsed, or "0" with any partial list when an exception occurred.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.interfaces.NewsInterface;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsData extends AsyncTask<String, String, String> {

    private NewsInterface newsInterface;
    /**
     * Belongs to one run of the task and is handed to onEnd after parsing.
     */
    private ArrayList<ModalNews> news = new ArrayList<>();


    public NewsData(NewsInterface newsInterface) {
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
            // The request runs here, off the main thread. A missing argument or a failed or
            // unparseable response gives "0".
            JSONObject object = new JSONObject(TimeConnection.getConnection(strings[0]));
            JSONObject bebe  = object.getJSONObject("BebeNews");

            // A missing "news" key throws and leaves the list empty.
            JSONArray jsonArray = bebe.getJSONArray("news");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = jsonArray.getJSONObject(i);

                String id               = object1.getString("id");
                String name             = object1.getString("name");
                String photo_author     = object1.getString("photo_author");
                String title            = object1.getString("title");
                String photo            = object1.getString("photo");
                String description      = object1.getString("description");
                // cat_id and status_news are never passed on, but getString still requires both
                // keys in each item.
                String cat_id           = object1.getString("cat_id");
                String status_news      = object1.getString("status_news");
                String date             = object1.getString("date");
                String type             = object1.getString("type");
                String url_video        = object1.getString("url_video");

                // A non-numeric id throws here and stops the loop, so items after it are dropped.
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
        // Runs on the main thread with the list built in the background.
        newsInterface.onEnd(s, news);
        super.onPostExecute(s);
    }
}
