/*
 * Two callbacks: onStart takes nothing, and onEnd receives a status string and a ModalNews list.
 */
package com.teltator.bluetoothtechtips.interfaces;

import com.teltator.bluetoothtechtips.modal.ModalNews;

import java.util.ArrayList;

public interface NewsInterface {
    void onStart();
    void onEnd(String success, ArrayList<ModalNews> newsModals);
}
