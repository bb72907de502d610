/*
 * Fetches video entries as JSON off the main thread, reading the array named by
 * Constants.ARRAY_JSON_YOUTUBE inside the "BebeNews" object. Each element is mapped to a
 * ModalYoutube with id, author photo, author name, title, thumbnail and video address.
 * VideoInterface.onStart runs before the fetch, and onEnd runs after it with "1" and the full
 * list, or "0" when any step threw.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.VideoInterface;
import com.teltator.bluetoothtechtips.modal.ModalYoutube;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoData extends AsyncTask<String, String, String>
{
    /**
     * One list per task instance; since an AsyncTask executes only once, each load needs a new
     * VideoData.
     */
    private ArrayList<ModalYoutube> youtube;
    private VideoInterface videoInterface;

    public VideoData(VideoInterface videoInterface) {
        this.youtube = new ArrayList<>();
        this.videoInterface = videoInterface;
    }

    @Override
    protected void onPreExecute() {
        videoInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            JSONObject jsonObject = new JSONObject(TimeConnection.getConnection(strings[0]));
            JSONObject newsObject = jsonObject.getJSONObject("BebeNews");
            JSONArray videos = newsObject.getJSONArray(Constants.ARRAY_JSON_YOUTUBE);

            for (int i = 0; i < videos.length(); i++) {
                JSONObject object = videos.getJSONObject(i);

                String id_vid = object.getString("id");
                String t_vid = object.getString("title");
                String foto_vid = object.getString("photo");
                String name_vid = object.getString("name");
                String photo_author_vid = object.getString("photo_author");
                // These three values are read and discarded, yet each read throws if its key is
                // missing, which turns the whole result into "0".
                object.getString("cat_id");
                object.getString("status_news");
                object.getString("date");
                String url_vid = object.getString("url_video");

                // The id must parse as an integer; the constructor takes the author photo before
                // the author name.
                ModalYoutube modalVideo =
                        new ModalYoutube(
                                Integer.valueOf(id_vid),
                                photo_author_vid,
                                name_vid,
                                t_vid,
                                foto_vid,
                                url_vid
                        );
                youtube.add(modalVideo);
            }
            return "1";
        } catch (Exception  e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        videoInterface.onEnd(s, youtube);
        super.onPostExecute(s);
    }
}
