/*
 * Same shape as DetailCommentInterface: onStart takes nothing, and onEnd carries a status string
 * and ModalDetailComment items.
 */
package com.teltator.bluetoothtechtips.interfaces;

import com.teltator.bluetoothtechtips.modal.ModalDetailComment;

import java.util.ArrayList;

public interface ReplyCommentInterface {
    void onStart();

    void onEnd(String success, ArrayList<ModalDetailComment> detailComments);
}
