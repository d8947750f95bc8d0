/*
 * Wraps a location request as a no-argument function that asks the activity for a location,
 * passing false as the second flag.
 */
package com.lanroren.catalogue.screens.base

import com.lanroren.catalogue.datamodel.geocomplete.Position

class LocationRequestAction(private val activity: ActivityWithLocation, private val requestPermission: Boolean, private val onLocation: (Position?) -> Unit) : () -> Unit {

    override fun invoke() {
        activity.getLocation(requestPermission, false, onLocation)
    }
}
