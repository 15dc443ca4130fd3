/*
 * Keeps one lazily made instance holding the application context, so any Context passed after the
 * first call is ignored. The check reports true only when ConnectivityManager exists and has an
 * active, connected network.
 */
package com.app.pdfbs_new.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, from ConnectivityManager.
 */
public class InternetConnection {

    private static InternetConnection instance;
    private Context context;

    private InternetConnection(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InternetConnection getInstance(Context context) {
        if (instance == null)
            instance = new InternetConnection(context);
        return instance;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated as offline.
        if (manager == null)
            return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
