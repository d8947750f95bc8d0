/*
 * Checks location permission and provider state, and turns the device position into a one-line
 * address delivered through callbacks. useUserLastPosition asks the fused provider for its cached
 * location and also starts periodic high-accuracy updates. Each location that arrives is
 * reverse-geocoded, and its first address line or an error message goes to the caller before
 * updates are removed. The client, request and callback sit in fields read by the nested
 * callbacks, so each call first removes the updates registered by the previous one. Error texts
 * are string resources read through the injected application context.
 */
package com.lanroren.catalogue.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.model.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class NewLocationsUtils: KoinComponent {
    /**
     * Supplied by Koin and used for permission checks, the location system service, the fused
     * client, the geocoder and error strings.
     */
    private val applicationContext by inject<Context>()
/**
 * Below API 29 either the coarse or the fine grant passes; from API 29 on only the coarse grant is
 * checked.
 */
fun hasPermissions( ):Boolean {
    val versionLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    return if(versionLollipop){
        ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||  ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }else {
        ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
    /**
     * True only when both the GPS and the network providers are enabled; a provider whose check
     * throws counts as disabled and the exception is logged.
     */
    fun isGpsActive(): Boolean {
        val locationManager: LocationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false

        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        return gpsEnabled && networkEnabled
    }



/**
 * These are reassigned on every permitted call, after the updates the previous call requested are
 * removed. The callbacks read these fields when they run, so a later call replaces the client and
 * callback they remove.
 */
lateinit var fusedLocationProviderClient: FusedLocationProviderClient
private lateinit var locationRequest: LocationRequest
lateinit var locationCallback: LocationCallback

    @SuppressLint("MissingPermission")
    fun useUserLastPosition(onLocation: (String) -> Unit, onError: ((String) -> Unit)? = null) {
        // Without permission only onError runs and no location is requested.
        if (!hasPermissions()) {
            onError?.invoke(applicationContext.getString(R.string.no_location_permission_error))
        } else {
            // Stops the previous call's updates before the fields are replaced; the check skips
            // this on the first call, when the client field is also still unset.
            if (::locationCallback.isInitialized) fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)

            // High-accuracy fixes every 60 s, never more often than every 30 s, with batched
            // delivery held back at most 30 s.
            locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(60)).apply {
                setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(30))
                setMaxUpdateDelayMillis(TimeUnit.SECONDS.toMillis(30))
            }.build()

            // Reports the first address line of a location, or an error when geocoding yields
            // none or throws (no network), and then removes the updates. From API 33 the result
            // arrives through the listener. The older call returns synchronously on the main looper
            // thread the callbacks run on.
            fun reportAddressOf(location: Location) {
                val geocoder = Geocoder(applicationContext)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // For API 33+
                    geocoder.getFromLocation(
                        location.latitude, location.longitude, 1,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                // An empty list or a missing first line counts as failure; both
                                // outcomes remove the updates, so a single geocode ends the
                                // request.
                                addresses.firstOrNull()?.getAddressLine(0)?.let { addressLine ->
                                    onLocation(addressLine)
                                    fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                                } ?: run {
                                    onError?.invoke(applicationContext.getString(R.string.cant_get_location_error))
                                    fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                                }
                            }
                        })
                } else {
                    // For API < 33
                    try {
                        val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        val address = addresses?.firstOrNull()

                        address?.getAddressLine(0)?.let { addressLine ->
                            onLocation(addressLine)
                            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                        } ?: run {
                            onError?.invoke(applicationContext.getString(R.string.cant_get_location_error))
                            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                        }
                    } catch (ex: Exception) {
                        Timber.e(ex)
                        onError?.invoke(applicationContext.getString(R.string.cant_get_location_error))
                        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
                    }
                }
            }

            // Assigned before either source can report, because reportAddressOf removes whatever
            // this field holds at the time it runs.
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)

                    // With no location in the result nothing is reported and the updates keep
                    // running.
                    locationResult.lastLocation?.let { reportAddressOf(it) }
                }
            }

            // This listener and the updates both feed reportAddressOf, so whichever resolves first
            // removes the updates; a null cached location reports nothing from this path.
            fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let { reportAddressOf(it) }
                } else {
                    // A failed task reports an error but leaves the updates running.
                    onError?.invoke(applicationContext.getString(R.string.cant_get_location_error))
                }
            }

            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
    }

}
