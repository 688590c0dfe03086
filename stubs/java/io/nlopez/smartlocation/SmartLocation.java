package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the smart-location helper (obfuscated in the tree): one fix is the device's last
 * known location from LocationManager, handed to the listener on the main thread when there is one.
 */
public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public class LocationControl {
        public LocationControl oneFix() {
            return this;
        }

        @SuppressLint("MissingPermission")
        public void start(OnLocationUpdatedListener listener) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            try {
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
                }
            } catch (SecurityException e) {
                return;
            }
            Location fix = best;
            if (fix != null) new Handler(Looper.getMainLooper()).post(() -> listener.onLocationUpdated(fix));
        }
    }
}
