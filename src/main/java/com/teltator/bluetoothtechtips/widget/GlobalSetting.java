package com.teltator.bluetoothtechtips.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Settings read from the device that the screens share.
 */
public class GlobalSetting {

    Context context;

    public GlobalSetting(Context context) {
        this.context = context;
    }

    /**
     * True when the device has a connected network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
