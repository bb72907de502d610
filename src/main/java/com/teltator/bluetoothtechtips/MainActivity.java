package com.teltator.bluetoothtechtips;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start: its layout hosts the video screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
