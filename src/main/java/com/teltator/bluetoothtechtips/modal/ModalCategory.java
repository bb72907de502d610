/*
 * Holds one category's id, title and image url as CategoryData returns it and AdapterCategory
 * shows it; being Serializable, it can travel in an Intent extra.
 */
package com.teltator.bluetoothtechtips.modal;

import java.io.Serializable;

/**
 * One news category. The server sends no description, so it stays null.
 */
public class ModalCategory implements Serializable {

    private int id;
    private String title, image, description;

    public ModalCategory(int id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
