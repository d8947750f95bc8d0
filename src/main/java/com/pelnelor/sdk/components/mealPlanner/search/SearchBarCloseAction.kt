package com.pelnelor.sdk.components.mealPlanner.search

import androidx.compose.runtime.MutableState

/**
 * Collapses the search bar: each call sets the given expanded state to false.
 */
class SearchBarCloseAction(val expandedState: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        expandedState.value = false
    }
}
