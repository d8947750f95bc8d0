/*
 * Holds the settings a counter component reads: starting value, optional bounds, display flags and
 * a change callback.
 */
package com.pelnelor.sdk.components.baseComponent.counter

class CounterParameters(
    val initialCount: Int?,
    val isDisable: Boolean = false,
    val onCounterChanged: (Int) -> Unit,
    val lightMode: Boolean = false,
    val minValue: Int? = null,
    val maxValue: Int? = null,
    val isLoading: Boolean = false,
    val key: Any? = null,
)
