/*
 * Contract for asking whether the feature can currently be used.
 */
package com.pelnelor.core.store.availability

interface AvailabilityStore {

    fun isAvailable(): Boolean
}
