/*
 * Two callbacks: onStart takes nothing, and onEnd receives a status string and a list of
 * ModalFavourite items.
 */
package com.teltator.bluetoothtechtips.interfaces;

import com.teltator.bluetoothtechtips.modal.ModalFavourite;

import java.util.ArrayList;

public interface NewsFavouriteInterface {
    void onStart();

    void onEnd(String success, ArrayList<ModalFavourite> modalFavourites);
}
