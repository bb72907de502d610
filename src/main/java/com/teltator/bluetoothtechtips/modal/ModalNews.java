/*
 * Value holder for one news item, set in full by its constructor; ModalSlider reuses it with date
 * null. Being Serializable, it can travel in an Intent extra.
 */
package com.teltator.bluetoothtechtips.modal;

import java.io.Serializable;

/**
 * One news item, an article or a video, as the news tasks read it.
 */
public class ModalNews implements Serializable {

    private int id;
    /**
     * DetailNewsActivity treats a type of "video" as a video whose url is the id the player loads.
     */
    private String name, photo_author, title, description, image, url, date, type;

    public ModalNews(int id, String name, String photo_author, String title, String description, String image, String url, String date, String type) {
        this.id = id;
        this.name = name;
        this.photo_author = photo_author;
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
        this.date = date;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_author() {
        return photo_author;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
