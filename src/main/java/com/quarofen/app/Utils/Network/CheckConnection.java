package com.quarofen.app.Utils.Network;

import android.content.Context;

import com.quarofen.app.Utils.Helper;

/** Whether the device is online. */
public class CheckConnection {
    public static boolean isConnection(Context context) {
        return Helper.isNetworkConnected(context);
    }
}
