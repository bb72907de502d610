/*
 * Holds string constants for network addresses, query suffixes, JSON key names and login type
 * tags. Every address derives from ROOT: APPS is ROOT plus "apps/", each script constant is APPS
 * plus a file name, and ROOT_URL is ROOT plus "api.php".
 */
package com.teltator.bluetoothtechtips.constant;

import java.io.Serializable;

public class Constants implements Serializable {

    //url: the system property news.root moves every endpoint, e.g. to a server on this machine
    public static final String ROOT = System.getProperty("news.root", "http://newsapp.example/");
    public static final String APPS = ROOT+"apps/";

    public static final String ROOT_URL = ROOT+"api.php";
    public static final String REGISTER = APPS+"register.php";
    public static final String CHECK_LOGIN = APPS+"check_login.php";

    /**
     * Each begins with "?" so it opens a query string when appended to an address such as
     * ROOT_URL. Those ending in "=" expect a value, e.g. NEWS_BY_CAT + "3" gives
     * "?news_by_category=3".
     */
    public static final String HOME = "?home";
    public static final String NEWS = "?news";
    public static final String NEWS_ALL = "?news_all";
    public static final String SEARCH_NEWS = "?search_news";
    public static final String VIDEO = "?video";
    public static final String CATEGORY = "?category";
    public static final String TITLE = "?title";
    public static final String NEWS_BY_CAT = "?news_by_category=";
    public static final String ID_NEWS = "?id_news=";

    public static final String COMMENT = APPS+"comment.php";
    public static final String COMMENT_ALL = APPS+"comment_all.php";

    public static final String COMMENT_TOTAL = APPS+"comment_total.php";
    public static final String COMMENT_TOTAL_REPLY = APPS+"comment_total_reply.php";
    public static final String COMMENT_REPLY = APPS+"comment_reply.php";
    public static final String COMMENT_REPLY_SHOW = APPS+"comment_all_reply.php";

    public static final String CHECK_FAVOURITE = APPS+"check_favourite.php";
    public static final String ADD_FAVOURITE = APPS+"favourite_add.php";

    public static final String FAVOURITE_ALL = APPS+"favourite_all.php";
    public static final String DELETE_FAVOURITE = APPS+"favourite_delete.php";
    public static final String FAVOURITE_DETAIL_NEWS = APPS+"favourite_news_detail.php";
    /**
     * These also open a query with "?" and take an id after "=".
     */
    public static final String FAVOURITE_BY_ID = "?id_user_fav=";
    public static final String ID_DELETE_FAVOURITE = "?id_favourite=";

    public static final String NEWS_BY_PUSH = APPS+"newsbypush.php";

    public static final String CHECK_LIKE = APPS+"check_like.php";
    public static final String TOTAL_LIKE = APPS+"like_total.php";
    public static final String LIKE_NEWS = APPS+"like_news.php";
    public static final String EMAIL = "?email=";

    /**
     * CHECK_LIKE_NEWS opens the query with "?" and CHECK_LIKE_USER continues it with "&", so they
     * must be joined in that order, e.g. "?id_news_like=5&id_user_like=9".
     */
    public static final String CHECK_LIKE_NEWS = "?id_news_like=";
    public static final String CHECK_LIKE_USER = "&id_user_like=";

    //array json

    public static final String ARRAY_JSON_SLIDER = "slider";
    /**
     * The ARRAY_JSON_* values name arrays inside the object under ROOT_JSON. NewsSearchData reads
     * "search" and VideoData reads "video" this way, both writing "BebeNews" literally, which is
     * the same text as ROOT_JSON.
     */
    public static final String ARRAY_JSON_NEWS = "news";
    public static final String ARRAY_JSON_YOUTUBE = "video";
    public static final String ARRAY_JSON_CATEGORY = "category";
    public static final String ARRAY_JSON_SEARCH = "search";
    public static final String ARRAY_JSON_SUGGEST2 = "suggest2";
    public static final String ARRAY_JSON_SUGGEST3 = "suggest3";

    public static final String ROOT_JSON = "BebeNews";

    //array news json

    public static final String ARRAY_NEWS_BY_CAT = "newsbycat";
    public static final String ARRAY_TITLE = "title";

    //login
    public static final String FACEBOOK_ACCOUNT = "facebook_account";
    public static final String GOOGLE_ACCOUNT = "google_account";
}
