/*
 * Two callbacks: onStart takes nothing, and onEnd receives a status string and a list of
 * ModalDetailComment items.
 */
package com.teltator.bluetoothtechtips.interfaces;

import com.teltator.bluetoothtechtips.modal.ModalDetailComment;

import java.util.ArrayList;

public interface DetailCommentInterface {
    void onStart();
    void onEnd(String success, ArrayList<ModalDetailComment> detailComments);
}
