package com.teltator.bluetoothtechtips.modal;

/**
 * One slider page of the home feed: a news item that comes without a date.
 */
public class ModalSlider extends ModalNews {

    public ModalSlider(int id, String name, String photo_author, String title, String description, String image, String url, String type) {
        super(id, name, photo_author, title, description, image, url, null, type);
    }
}
