/*
 * Value holder for one comment or reply, as DetailCommentData and ReplyCommentData return it; the
 * comment and reply adapters read it through its getters.
 */
package com.teltator.bluetoothtechtips.modal;

import java.io.Serializable;

/**
 * A comment on a news item, or a reply to a comment, which also names the comment it answers.
 */
public class ModalDetailComment implements Serializable {

    private int id, id_comment;
    private String username, photo, comment, date;

    public ModalDetailComment(int id, String username, String photo, String comment, String date) {
        this.id = id;
        this.username = username;
        this.photo = photo;
        this.comment = comment;
        this.date = date;
    }

    /**
     * Chains to the five-argument form, then records the answered comment's id; with the shorter
     * form id_comment stays 0.
     */
    public ModalDetailComment(int id, String username, String photo, String comment, String date, int id_comment) {
        this(id, username, photo, comment, date);
        this.id_comment = id_comment;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhoto() {
        return photo;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
