/*
 * Contract for a composable counter view, drawn from CounterParameters.
 */
package com.pelnelor.sdk.components.baseComponent.counter

import androidx.compose.runtime.Composable

interface Counter {
    @Composable
    fun Content(parameters: CounterParameters)
}
