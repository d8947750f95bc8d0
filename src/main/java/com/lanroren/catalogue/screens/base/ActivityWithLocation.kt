/*
 * Provides an open activity base that gets the user's position as a Position after settling device
 * location settings and the fine-location permission. getLocation starts an asynchronous settings
 * check through the Play services settings client, then may open the system location settings and
 * resume on return, or go straight to the permission step. With permission held, one
 * LocationManager update is requested and its coordinates go to the caller's callback. Pending
 * continuations live in fields and are resumed from onActivityResult and
 * onRequestPermissionsResult, so the request and its result must reach the same activity instance.
 */
package com.lanroren.catalogue.screens.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.datamodel.geocomplete.Position
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

open class ActivityWithLocation: BaseActivityNoInjection() {

    /**
     * Set by getLocationWithSettingsOk just before the permission request and run by
     * onRequestPermissionsResult; they are not cleared after running, so the last pair stays in
     * place.
     */
    var onPermissionLocationOk: (() -> Unit)? = null
    var onPermissionLocationKo: (() -> Unit)? = null
    /**
     * Retry action parked while the system settings screen is open; onActivityResult runs it once
     * and clears it.
     */
    private var toDoWhenBackFromSettings: (() -> Unit)? = null

    /**
     * Outcomes of the settings check: usable, present but switched off, or absent or unknown.
     */
    sealed class LocationSettingsState {
        object Usable : LocationSettingsState()
        object Disabled : LocationSettingsState()
        object NotAvailable : LocationSettingsState()
    }

    /**
     * The request is built without any location requests added, and the answer arrives later
     * through the task listeners rather than as a return value.
     */
    private fun checkLocationSettingsOk(then: (LocationSettingsState) -> Unit) {
        val builder = LocationSettingsRequest.Builder()
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            // A null locationSettingsStates fails both comparisons with true, so it falls through
            // to NotAvailable.
            if (it.locationSettingsStates?.isLocationUsable == true)
                then(LocationSettingsState.Usable)
            else if(it.locationSettingsStates?.isLocationPresent == true)
                then(LocationSettingsState.Disabled)
            else
                then(LocationSettingsState.NotAvailable)
        }

        // A failed settings task is treated the same as missing hardware.
        task.addOnFailureListener {
            then(LocationSettingsState.NotAvailable)
        }
    }

    /**
     * The lint suppression rests on the explicit permission check made before requestSingleUpdate.
     */
    @SuppressLint("MissingPermission")
    private fun fetchUserPositionWithPermission(then: (Position?) -> Unit) {
        val applicationContext = applicationContext
        val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val criteria = Criteria()
        // Asks the manager to choose a provider able to report speed.
        criteria.isSpeedRequired = true

        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission the callback gets null at once.
            then(null)
        } else {
            // If the system service cannot be cast to LocationManager, the safe call skips the
            // request and the callback is never invoked.
            locationManager?.requestSingleUpdate(criteria, object : LocationListener {

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }
                // A single-update request delivers one fix, so this path calls then at most once
                // per request.
                override fun onLocationChanged(location: Location) {
                    val pos = Position(location.latitude, location.longitude)
                    then(pos)
                }
            }, null)
        }
    }

    private fun getLocationWithSettingsOk(askingPermissionIfNeeded: Boolean, then: (Position?) -> Unit) {
        if (hasLocationPermission()) // location permission OK
        {
            fetchUserPositionWithPermission(then)
        } else {
            // With askingPermissionIfNeeded false, a missing permission ends in null without
            // prompting.
            if (askingPermissionIfNeeded) {
                onPermissionLocationOk = {
                    fetchUserPositionWithPermission(then)
                }
                onPermissionLocationKo = {
                    then(null)
                }
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION_CODE_LOCATION)
            } else then(null)
        }
    }

    private fun goToLocationSettingsAndThen(then: () -> Unit) {
        toDoWhenBackFromSettings = then
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The result code is ignored; returning from settings by any means triggers the stored
        // retry.
        startActivityForResult(intent, REQUEST_CODE_TO_LOCATION_SETTINGS)
    }

    /**
     * Example: Disabled with askSettings true opens settings, and on return goes to the permission
     * step without rechecking settings; Disabled with askSettings false, or NotAvailable, yields
     * null.
     */
    fun getLocation(askPermission: Boolean, askSettings: Boolean, then: (Position?) -> Unit) {
        checkLocationSettingsOk {
            if (it is LocationSettingsState.Usable)
                getLocationWithSettingsOk(askPermission, then)
            else {
                if (it is LocationSettingsState.Disabled && !askSettings) // no need to open settings
                    then(null)
                else if (it is LocationSettingsState.Disabled && askSettings) // open settings, and then try again
                    goToLocationSettingsAndThen {
                        getLocationWithSettingsOk(askPermission, then)
                    }
                else if (it is LocationSettingsState.NotAvailable)
                    then(null)
            }
        }
    }

    /**
     * Checks the same permission that fetchUserPositionWithPermission requires, against this
     * activity.
     */
    fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    // called when coming back from LOCATION_SOURCE_SETTINGS (see goToLocationSettingsAndThen)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches the request code used in goToLocationSettingsAndThen. The action is
        // cleared after running, so it fires once per settings trip.
        if (requestCode == REQUEST_CODE_TO_LOCATION_SETTINGS) {
            toDoWhenBackFromSettings?.invoke()
            toDoWhenBackFromSettings = null
        }
        else super.onActivityResult(requestCode, resultCode, data)
    }

    // called when coming back from ACCESS_FINE_LOCATION permission request (see getLocationWithSettingsOk)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Matches the request code passed to requestPermissions in
            // getLocationWithSettingsOk.
            REQUEST_PERMISSION_CODE_LOCATION -> {
                // grantResults is empty when the request was interrupted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    onPermissionLocationOk?.invoke()
                else
                    onPermissionLocationKo?.invoke()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }


}
