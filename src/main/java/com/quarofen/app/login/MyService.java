package com.quarofen.app.login;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.callback.OnBooleanResult;

public class MyService extends Service {

    /**
     * Only one callback is kept; each call to setServiceCallbacks replaces the previous one, and
     * passing null clears it.
     */
    private OnBooleanResult serviceCallbacks;
    private final IBinder binder = new LocalBinder();


    /**
     * Custom Binder for interface binding
     */
    public class LocalBinder extends Binder {
        public MyService getService() {
            return MyService.this;
        }
    }

    /**
     * service register for callback
     * @param callbacks callback to keep for this service
     */
    public void setServiceCallbacks(OnBooleanResult callbacks) {
        this.serviceCallbacks = callbacks;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder, so all clients reach this one service instance.
        return binder;
    }


}
