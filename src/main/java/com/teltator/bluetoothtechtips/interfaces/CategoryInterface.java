/*
 * Two callbacks: onStart takes nothing, and onEnd receives a status string and a ModalCategory
 * list.
 */
package com.teltator.bluetoothtechtips.interfaces;

import com.teltator.bluetoothtechtips.modal.ModalCategory;

import java.util.ArrayList;

public interface CategoryInterface {
    void onStart();
    void onEnd(String success, ArrayList<ModalCategory> modalCatagoryList);
}
