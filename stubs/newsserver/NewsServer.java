package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the news server behind Constants.ROOT, which can't be had here: a small working
 * replacement on a free loopback port that answers every endpoint the app requests from one data
 * file, news.json beside it, computing each answer from the data and the ids in the URL.
 */
public class NewsServer {

    /** The data every answer is computed from; replace it to serve other data. */
    public volatile JSONObject data;
    private final HttpServer server;

    public NewsServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves news.json. */
    public static NewsServer start() throws IOException, JSONException {
        try (InputStream in = NewsServer.class.getResourceAsStream("news.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new NewsServer(new JSONObject(out.toString("UTF-8")));
        }
    }

    /** The value for Constants.ROOT. */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        String key = query.split("=", 2)[0];
        String value = query.contains("=") ? query.split("=", 2)[1] : "";
        JSONObject answer;
        try {
            answer = answer(path, key, value);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, String key, String value) throws JSONException {
        JSONObject data = this.data;
        JSONObject bebe = new JSONObject();
        switch (path + "?" + key) {
            case "/api.php?home":
                bebe.put("category", data.getJSONArray("category"));
                bebe.put("slider", where(data.getJSONArray("news"), "status_news", "slider", true));
                bebe.put("suggest2", where(data.getJSONArray("news"), "status_news", "slider", false));
                break;
            case "/api.php?news":
                bebe.put("news", where(data.getJSONArray("news"), "type", "news", true));
                break;
            case "/api.php?news_all":
                bebe.put("news_all", data.getJSONArray("news"));
                break;
            case "/api.php?search_news":
                bebe.put("search", data.getJSONArray("news"));
                break;
            case "/api.php?video":
                bebe.put("video", where(data.getJSONArray("news"), "type", "video", true));
                break;
            case "/api.php?category":
                bebe.put("category", data.getJSONArray("category"));
                break;
            case "/api.php?news_by_category":
                bebe.put("newsbycat", where(data.getJSONArray("news"), "cat_id", value, true));
                break;
            case "/apps/comment_all.php?id_news":
                return new JSONObject().put("BebeNews", where(data.getJSONArray("comments"), "id_news", value, true));
            case "/apps/comment_all_reply.php?id_comment":
                return new JSONObject().put("BebeNews", where(data.getJSONArray("replies"), "id_comment", value, true));
            case "/apps/favourite_all.php?id_user_fav":
                return new JSONObject().put("BebeNews", where(data.getJSONArray("favourite"), "id_user_fav", value, true));
            case "/apps/comment_total_reply.php?id_news":
                // The app sends a comment's id under id_news: the total is that comment's replies.
                return new JSONObject().put("total", String.valueOf(where(data.getJSONArray("replies"), "id_comment", value, true).length()));
            default:
                return null;
        }
        return new JSONObject().put("BebeNews", bebe);
    }

    /** The items whose field equals value, or, with matching false, those whose field differs. */
    private static JSONArray where(JSONArray items, String field, String value, boolean matching) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value.equals(item.optString(field)) == matching) {
                found.put(item);
            }
        }
        return found;
    }
}
