/*
 * One entry of the video list: author photo, name, title, thumbnail url and the url handed to the
 * player as its video id; each field is set once by the constructor.
 */
package com.teltator.bluetoothtechtips.modal;

import java.io.Serializable;

/**
 * One video row: its url is the video id the player loads.
 */
public class ModalYoutube implements Serializable {

    private int id;
    private String photo_author, name, title, thumbnail, url;

    public ModalYoutube(int id, String photo_author, String name, String title, String thumbnail, String url) {
        this.id = id;
        this.photo_author = photo_author;
        this.name = name;
        this.title = title;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public String getPhoto_author() {
        return photo_author;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
