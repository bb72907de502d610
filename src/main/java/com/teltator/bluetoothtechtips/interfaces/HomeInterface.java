/*
 * Two callbacks, where onEnd delivers a status string plus three lists at once: ModalSlider,
 * ModalCategory and ModalNews items, in that parameter order.
 */
package com.teltator.bluetoothtechtips.interfaces;

import com.teltator.bluetoothtechtips.modal.ModalCategory;
import com.teltator.bluetoothtechtips.modal.ModalNews;
import com.teltator.bluetoothtechtips.modal.ModalSlider;

import java.util.ArrayList;

public interface HomeInterface {
    void onStart();
    void onEnd(String success, ArrayList<ModalSlider> newsModals, ArrayList<ModalCategory> modalCatagoryList ,ArrayList<ModalNews> newsModalList);
}
