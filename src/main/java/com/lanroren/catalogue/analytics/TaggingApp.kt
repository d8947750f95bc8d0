/*
 * App launch hook that asks the fused location provider for the last known location, but only
 * after fine location permission has been granted.
 */
package com.lanroren.catalogue.analytics

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.LanrorenApplication
import com.google.android.gms.location.LocationServices

const val UNDEFINED = "undefined"

fun TaggingManager.onAppLaunch() {
    // If only coarse location is granted, the query is skipped.
    if (ContextCompat.checkSelfPermission(LanrorenApplication.app.applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        LocationServices.getFusedLocationProviderClient(LanrorenApplication.app.applicationContext).lastLocation
    }
}
