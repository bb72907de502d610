/*
 * Fetches the category list in the background from the URL given as the first execute argument,
 * and returns it to a CategoryInterface on the main thread. onStart runs before the request. onEnd
 * runs after it with "1" and the parsed categories, or "0" with whatever was parsed before the
 * failure. The response must be an object whose "BebeNews" object holds a "category" array.
 */
package com.teltator.bluetoothtechtips.connection;

import android.os.AsyncTask;

import com.teltator.bluetoothtechtips.interfaces.CategoryInterface;
import com.teltator.bluetoothtechtips.modal.ModalCategory;
import com.teltator.bluetoothtechtips.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryData extends AsyncTask<String, String, String> {

    private CategoryInterface categoryInterface;
    /**
     * Filled during doInBackground and handed to onEnd afterwards, so the list belongs to this
     * single run of the task.
     */
    private ArrayList<ModalCategory> categories = new ArrayList<>();

    public CategoryData(CategoryInterface categoryInterface) {
        this.categoryInterface = categoryInterface;
    }

    @Override
    protected void onPreExecute() {
        categoryInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // A missing URL argument, a failed request or malformed JSON all land in the catch and
            // yield "0".
            JSONObject object = new JSONObject(TimeConnection.getConnection(strings[0]));
            JSONObject bebe  = object.getJSONObject("BebeNews");

            JSONArray jsonArray = bebe.getJSONArray("category");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object1 = jsonArray.getJSONObject(i);

                String cat_id = object1.getString("cat_id");
                String name = object1.getString("name");
                String photo_cat = object1.getString("photo_cat");

                // A non-numeric cat_id makes Integer.valueOf throw, which stops the loop with the
                // earlier categories kept.
                ModalCategory modalCategory = new ModalCategory(Integer.valueOf(cat_id), name, photo_cat);
                categories.add(modalCategory);
            }

            return "1";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread, so the callback can update views directly.
        categoryInterface.onEnd(s, categories);
        super.onPostExecute(s);
    }
}
