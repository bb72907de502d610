/*
 * Data holder for one favourite entry, made of seven String fields and one int, each with a getter
 * and setter and no checks on the values. Because it implements Serializable, whole instances can
 * go into Intent extras or Bundles through putExtra(String, Serializable).
 */
package com.teltator.bluetoothtechtips.modal;

import java.io.Serializable;

public class ModalFavourite implements Serializable {

    private String
            ID,
            TITLE_FAV,
            IMAGE_FAV,
            AUTHOR_FAV,
            NAME_FAV,
            DESC_FAV,
            DATE_FAV;

    /**
     * This is the only primitive field, so an unset value reads as 0 rather than null.
     */
    private int ID_FAV;

    /**
     * Leaves every String field null and ID_FAV at 0 until the setters run.
     */
    public ModalFavourite() {
    }

    /**
     * The argument order differs from the field declaration: ID comes first, then the int ID_FAV,
     * then the six remaining Strings. Swapping two String arguments still compiles, so callers
     * must keep this order.
     */
    public ModalFavourite(String ID, int ID_FAV, String TITLE_FAV, String IMAGE_FAV, String AUTHOR_FAV, String NAME_FAV, String DESC_FAV, String DATE_FAV) {
        this.ID = ID;
        this.ID_FAV = ID_FAV;
        this.TITLE_FAV = TITLE_FAV;
        this.IMAGE_FAV = IMAGE_FAV;
        this.AUTHOR_FAV = AUTHOR_FAV;
        this.NAME_FAV = NAME_FAV;
        this.DESC_FAV = DESC_FAV;
        this.DATE_FAV = DATE_FAV;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getID_FAV() {
        return ID_FAV;
    }

    public void setID_FAV(int ID_FAV) {
        this.ID_FAV = ID_FAV;
    }

    public String getTITLE_FAV() {
        return TITLE_FAV;
    }

    public void setTITLE_FAV(String TITLE_FAV) {
        this.TITLE_FAV = TITLE_FAV;
    }

    public String getIMAGE_FAV() {
        return IMAGE_FAV;
    }

    public void setIMAGE_FAV(String IMAGE_FAV) {
        this.IMAGE_FAV = IMAGE_FAV;
    }

    public String getAUTHOR_FAV() {
        return AUTHOR_FAV;
    }

    public void setAUTHOR_FAV(String AUTHOR_FAV) {
        this.AUTHOR_FAV = AUTHOR_FAV;
    }

    public String getNAME_FAV() {
        return NAME_FAV;
    }

    public void setNAME_FAV(String NAME_FAV) {
        this.NAME_FAV = NAME_FAV;
    }

    public String getDESC_FAV() {
        return DESC_FAV;
    }

    public void setDESC_FAV(String DESC_FAV) {
        this.DESC_FAV = DESC_FAV;
    }

    public String getDATE_FAV() {
        return DATE_FAV;
    }

    public void setDATE_FAV(String DATE_FAV) {
        this.DATE_FAV = DATE_FAV;
    }
}
