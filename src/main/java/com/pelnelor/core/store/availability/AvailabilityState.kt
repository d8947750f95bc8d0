/*
 * Immutable snapshot of the flags the availability check reads; each starts false.
 */
package com.pelnelor.core.store.availability

data class AvailabilityState(

    val isInError: Boolean = false,
    val isUserConnected: Boolean = false,
    val isBasketComparatorReady: Boolean = false,
    val isPreferencesReady: Boolean = false,
)
