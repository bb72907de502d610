/*
 * Downloads the comments for an item in the background from the URL passed to execute, and reports
 * them through a DetailCommentInterface. onStart fires before the request, and onEnd fires
 * afterwards with a status string and the list. The status is "1" when every comment parsed and
 * "0" on any exception. Unlike the category and news tasks, the root "BebeNews" key here holds the
 * comment array directly, not an object.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.interfaces.DetailCommentInterface;
import com.teltator.bluetoothtechtips.modal.ModalDetailComment;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailCommentData extends AsyncTask<String, String, String> {

    private DetailCommentInterface detailCommentInterface;
    /**
     * Collects comments in response order; it may hold a partial list when the status is "0".
     */
    private ArrayList<ModalDetailComment> modalDetailComments = new ArrayList<>();

    public DetailCommentData(DetailCommentInterface detailCommentInterface) {
        this.detailCommentInterface = detailCommentInterface;
    }

    @Override
    protected void onPreExecute() {
        detailCommentInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject object           = new JSONObject(TimeConnection.getConnection(strings[0]));
            // If "BebeNews" is an object rather than an array, getJSONArray throws and the result
            // is "0" with no comments.
            JSONArray jsonArray         = object.getJSONArray("BebeNews");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1          = jsonArray.getJSONObject(i);

                // Each of the five keys must be present, because getString throws on a missing key
                // and ends the loop.
                String id_comment           = object1.getString("id_comment");
                String comment              = object1.getString("comment");
                String date                 = object1.getString("date");
                String username             = object1.getString("username");
                String photo                = object1.getString("photo");

                // The constructor takes username and photo before comment and date, an order that
                // differs from the reads above.
                ModalDetailComment modalDetailComment = new ModalDetailComment(Integer.valueOf(id_comment), username, photo, comment, date);
                modalDetailComments.add(modalDetailComment);
            }

            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    @Override
    protected void onPostExecute(String s) {
        // Delivered on the main thread, so the callback can update views directly.
        detailCommentInterface.onEnd(s, modalDetailComments);
        super.onPostExecute(s);
    }
}
