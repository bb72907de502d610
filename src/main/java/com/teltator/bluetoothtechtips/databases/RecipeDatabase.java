/*
 * Keeps favourites in a local SQLite table, one row per saved item with title, image, author,
 * name, description and save time. SQLiteOpenHelper calls onCreate on first open and onUpgrade
 * when DATABASE_VERSION rises. addFavourite inserts rows and getAllFavorite reads them all back.
 * isFavourite and deleteFavourite match on id_favourite, not on the table's own id_fav key.
 */
package com.teltator.bluetoothtechtips.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teltator.bluetoothtechtips.modal.ModalFavourite;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecipeDatabase extends SQLiteOpenHelper {

    public static int DATABASE_VERSION = 1;
    public static String DATABASE_NAME = "recipe_db";
    public static String TABLE_NAME="tbl_favourite";
    public static String ID="id_fav";
    public static String ID_FAV="id_favourite";
    public static String AUTHOR_FAV="author_fav";
    public static String NAME_FAV="name_fav";
    public static String TITLE_FAV="title_fav";
    public static String DESC_FAV = "description";
    public static String IMAGE_FAV="image_fav";
    public static String DATE_FAV="date_fav";
    private Context context;

    public RecipeDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_fav is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
        // "LONG" is not an SQLite type name and gets numeric affinity, which holds the millisecond
        // timestamp.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY," + ID_FAV + " INTEGER,"
                + TITLE_FAV + " TEXT," + IMAGE_FAV + " TEXT,"
                + AUTHOR_FAV + " TEXT," + NAME_FAV + " TEXT," +
                DESC_FAV + " TEXT," + DATE_FAV + " LONG);";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored favourite before onCreate rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void addFavourite(ModalFavourite modalFavourite){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // id_fav is left out and nothing checks for an existing row, so saving the same item twice
        // gives two rows with the same id_favourite.
        values.put(ID_FAV,modalFavourite.getID_FAV());
        values.put(TITLE_FAV,modalFavourite.getTITLE_FAV());
        values.put(IMAGE_FAV,modalFavourite.getIMAGE_FAV());
        values.put(AUTHOR_FAV,modalFavourite.getAUTHOR_FAV());
        values.put(NAME_FAV,modalFavourite.getNAME_FAV());
        values.put(DESC_FAV,modalFavourite.getDESC_FAV());
        values.put(DATE_FAV,System.currentTimeMillis());
        db.insert(TABLE_NAME,null,values);
        Log.d("Saved","Success saved on db");
    }

    public ArrayList<ModalFavourite> getAllFavorite() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ModalFavourite> modelArrayList = new ArrayList<ModalFavourite>();

        String[] columns = { ID, ID_FAV, TITLE_FAV, IMAGE_FAV, AUTHOR_FAV, NAME_FAV, DESC_FAV, DATE_FAV };
        // Sorting by id_fav descending lists the highest assigned key first, usually the most
        // recent save.
        Cursor cursor = db.query(TABLE_NAME, columns, null, null, null, null,ID+" DESC");
        if (cursor.moveToFirst()) {
            do {
                ModalFavourite model = new ModalFavourite();
                model.setID(cursor.getString(cursor.getColumnIndex(ID)));
                model.setID_FAV(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ID_FAV))));
                model.setTITLE_FAV(cursor.getString(cursor.getColumnIndex(TITLE_FAV)));
                model.setIMAGE_FAV(cursor.getString(cursor.getColumnIndex(IMAGE_FAV)));
                model.setAUTHOR_FAV(cursor.getString(cursor.getColumnIndex(AUTHOR_FAV)));
                model.setNAME_FAV(cursor.getString(cursor.getColumnIndex(NAME_FAV)));
                model.setDESC_FAV(cursor.getString(cursor.getColumnIndex(DESC_FAV)));
                // The stored milliseconds become a date-only string in the device's default
                // locale, so two saves on the same day show the same text.
                model.setDATE_FAV(DateFormat.getDateInstance().format(new Date(cursor.getLong(cursor.getColumnIndex(DATE_FAV)))));
                modelArrayList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return modelArrayList;
    }

    public void deleteFavourite(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row whose id_favourite equals id, duplicates included; an id with no row
        // deletes nothing.
        db.delete(TABLE_NAME, ID_FAV + " = ? ", new String[]{String.valueOf(id)});
    }

    public Boolean isFavourite(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        // One matching row or several duplicates both make the result true.
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_NAME
                +" WHERE "+ID_FAV+" ='"+id+"'", null);
        boolean favourite = cursor != null && cursor.getCount() > 0; //true jika data ada
        cursor.close();
        return favourite;
    }


}
