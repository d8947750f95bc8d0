/*
 * Flips the shared expanded flag on each call, so two calls restore the starting value.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(private val expandedState: MutableState<Boolean>) :
    () -> Unit {
    override operator fun invoke() {
        expandedState.value = !expandedState.value
    }
}
