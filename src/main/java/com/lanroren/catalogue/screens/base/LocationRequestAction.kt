package com.lanroren.catalogue.screens.base

import com.lanroren.catalogue.datamodel.geocomplete.Position

/**
 * Defers a location request as a no-argument call. The second getLocation argument is always
 * false.
 */
class LocationRequestAction(private val location: ActivityWithLocation, private val requestPermission: Boolean, private val onLocation: (Position?) -> Unit) : () -> Unit {

    override fun invoke() {
        location.getLocation(requestPermission, false, onLocation)
    }
}
