package io.nlopez.smartlocation;

import android.location.Location;

/** Stand-in for the smart-location helper's listener (see SmartLocation). */
public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
