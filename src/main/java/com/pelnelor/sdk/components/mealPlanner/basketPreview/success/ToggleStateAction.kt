/*
 * Returns an action that flips a boolean MutableState each time it runs.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success

import androidx.compose.runtime.MutableState

internal val ToggleStateAction =
    { state: MutableState<Boolean> -> { state.value = !state.value } }
