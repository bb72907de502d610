/*
 * Fetches the news items of one category in the background and returns them through a
 * NewsInterface. The URL comes from the first execute argument. The response must hold a
 * "BebeNews" object with a "newsbycat" array. onStart runs before the request, and onEnd runs on
 * the main thread with "1" and the full list, or "0" and the items parsed before the failure.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.interfaces.NewsInterface;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsByCategoryData extends AsyncTask<String, String, String> {

    private NewsInterface newsInterface;
    /**
     * Filled in response order during doInBackground, then passed to onEnd.
     */
    private ArrayList<ModalNews> news = new ArrayList<>();


    public NewsByCategoryData(NewsInterface newsInterface) {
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
            // No URL argument, a failed request or JSON that does not parse all end in the catch
            // with status "0".
            JSONObject object = new JSONObject(TimeConnection.getConnection(strings[0]));
            JSONObject bebe  = object.getJSONObject("BebeNews");

            // If the key is absent or not an array, getJSONArray throws and the list stays empty.
            JSONArray jsonArray = bebe.getJSONArray("newsbycat");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = jsonArray.getJSONObject(i);

                String id               = object1.getString("id");
                String name             = object1.getString("name");
                String photo_author     = object1.getString("photo_author");
                String title            = object1.getString("title");
                String photo            = object1.getString("photo");
                String description      = object1.getString("description");
                // cat_id and status_news are read but not used, so these keys are still required
                // for every item.
                String cat_id           = object1.getString("cat_id");
                String status_news      = object1.getString("status_news");
                String date             = object1.getString("date");
                String type             = object1.getString("type");
                String url_video        = object1.getString("url_video");

                // A non-numeric id makes Integer.valueOf throw, ending the loop with the earlier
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
        // onEnd gets the same list object that doInBackground filled.
        newsInterface.onEnd(s, news);
        super.onPostExecute(s);
    }
}
