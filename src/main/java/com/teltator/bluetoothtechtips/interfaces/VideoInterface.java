/*
 * FragmentVideo passes an implementation to VideoData; onEnd carries a status string and a
 * ModalYoutube list.
 */
package com.teltator.bluetoothtechtips.interfaces;

import com.teltator.bluetoothtechtips.modal.ModalYoutube;

import java.util.ArrayList;

public interface VideoInterface {
    void onStart();
    void onEnd(String success, ArrayList<ModalYoutube> videoModals);
}
