/*
 * Loads the replies to a comment on a background thread and turns each element into a
 * ModalDetailComment holding its own reply id and the id of the comment it answers.
 * ReplyCommentInterface.onStart runs before the request. onEnd runs after it with "1" or "0" and
 * the collected list.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.interfaces.ReplyCommentInterface;
import com.teltator.bluetoothtechtips.modal.ModalDetailComment;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyCommentData extends AsyncTask<String, String, String>
{
    /**
     * Built on the worker thread and read only in onPostExecute, which AsyncTask runs after
     * doInBackground returns. After an error it keeps whatever replies were parsed first.
     */
    private ArrayList<ModalDetailComment> modalDetailComments;
    private ReplyCommentInterface replyCommentInterface;

    public ReplyCommentData(ReplyCommentInterface replyCommentInterface) {
        this.modalDetailComments = new ArrayList<>();
        this.replyCommentInterface = replyCommentInterface;
    }

    @Override
    protected void onPreExecute() {
        replyCommentInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject jsonObject = new JSONObject(TimeConnection.getConnection(strings[0]));
            // Here "BebeNews" holds the array directly, unlike the news and video responses, where
            // it is an object wrapping named arrays.
            JSONArray jsonArray = jsonObject.getJSONArray("BebeNews");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String id_comment_reply = object.getString("id_comment_reply");
                String comment_reply = object.getString("comment_reply");
                String date_reply = object.getString("date_reply");
                String username_reply = object.getString("username_reply");
                String photo_reply = object.getString("photo_reply");
                String id_comment = object.getString("id_comment");
                // Both ids must be integer text: "17" becomes 17, while "abc" throws and the task
                // reports "0".
                ModalDetailComment modalDetailComment =
                        new ModalDetailComment(
                                Integer.valueOf(id_comment_reply),
                                username_reply, photo_reply,
                                comment_reply,
                                date_reply,
                                Integer.parseInt(id_comment)
                        );
                modalDetailComments.add(modalDetailComment);
            }
            return "1";
        } catch (Exception  exception) {
            exception.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        replyCommentInterface.onEnd(s, modalDetailComments);
        super.onPostExecute(s);
    }
}
