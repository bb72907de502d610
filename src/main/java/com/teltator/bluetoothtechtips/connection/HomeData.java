/*
 * Loads the home screen data in one request and splits the "BebeNews" object into three lists,
 * parsed in turn: categories, slider entries and suggested news. onStart fires before the request,
 * and onEnd afterwards receives a status plus all three lists. Any exception stops parsing where
 * it happened and leaves the status at "0". Lists parsed earlier stay filled: for example, a
 * non-numeric slider id leaves categories complete, sliders partial and suggests2 empty.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;
import android.util.Log;

import com.teltator.bluetoothtechtips.interfaces.HomeInterface;
import com.teltator.bluetoothtechtips.modal.ModalCategory;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.modal.ModalSlider;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeData extends AsyncTask<String, String, String> {

    private HomeInterface homeInterface;
    /**
     * The three lists are filled in the background and passed together to onEnd, in the order
     * sliders, categories, suggests2.
     */
    private ArrayList<ModalSlider> sliders = new ArrayList<>();
    private ArrayList<ModalNews> suggests2 = new ArrayList<>();
    private ArrayList<ModalCategory> categories = new ArrayList<>();


    public HomeData(HomeInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    @Override
    protected void onPreExecute() {
        homeInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject object           = new JSONObject(TimeConnection.getConnection(strings[0]));

            JSONObject bebezinho        = object.getJSONObject("BebeNews");

            JSONArray category          = bebezinho.getJSONArray("category");
            for (int i = 0; i < category.length(); i++) {
                JSONObject object1      = category.getJSONObject(i);

                String cat_id           = object1.getString("cat_id");
                String name             = object1.getString("name");
                String photo_cat        = object1.getString("photo_cat");
                // Status is not passed on, but reading it still makes "status" a required key for
                // every category.
                String status            = object1.getString("status");

                // Logs each category photo value at debug level under a fixed tag.
                Log.d("ALEX", photo_cat);

                ModalCategory modalCategory = new ModalCategory(Integer.valueOf(cat_id), name, photo_cat);
                categories.add(modalCategory);

            }

            JSONArray slider            = bebezinho.getJSONArray("slider");
            for (int i = 0; i < slider.length(); i++) {
                JSONObject object1      = slider.getJSONObject(i);

                String id               = object1.getString("id");
                String name             = object1.getString("name");
                String photo_author     = object1.getString("photo_author");
                String title            = object1.getString("title");
                String photo            = object1.getString("photo");
                String description      = object1.getString("description");
                // cat_id, status_news and date are read but not given to ModalSlider, yet a
                // missing key still fails the whole load.
                String cat_id           = object1.getString("cat_id");
                String status_news      = object1.getString("status_news");
                String date             = object1.getString("date");
                String type             = object1.getString("type");
                String url_video        = object1.getString("url_video");

                // The JSON "photo" becomes the slider image, and the argument order puts
                // description before photo, then url_video, then type.
                ModalSlider modalSlider = new ModalSlider(Integer.valueOf(id), name, photo_author, title, description, photo, url_video, type);
                sliders.add(modalSlider);

            }

            // Each suggested item has the same eleven keys as a slider entry, but is built as a
            // ModalNews, which also takes the date.
            JSONArray suggest2          = bebezinho.getJSONArray("suggest2");
            for (int i = 0; i < suggest2.length(); i++) {
                JSONObject object1      = suggest2.getJSONObject(i);

                String id               = object1.getString("id");
                String name             = object1.getString("name");
                String photo_author     = object1.getString("photo_author");
                String title            = object1.getString("title");
                String photo            = object1.getString("photo");
                String description      = object1.getString("description");
                String cat_id           = object1.getString("cat_id");
                String status_news      = object1.getString("status_news");
                String date             = object1.getString("date");
                String type             = object1.getString("type");
                String url_video        = object1.getString("url_video");

                // The date goes between url_video and type in the ModalNews constructor.
                ModalNews modalNews = new ModalNews(Integer.valueOf(id), name, photo_author, title, description, photo, url_video, date, type);
                suggests2.add(modalNews);

            }

            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    @Override
    protected void onPostExecute(String s) {
        // The status is "1" only when all three arrays parsed without an exception.
        homeInterface.onEnd(s, sliders, categories, suggests2);
        super.onPostExecute(s);
    }
}
