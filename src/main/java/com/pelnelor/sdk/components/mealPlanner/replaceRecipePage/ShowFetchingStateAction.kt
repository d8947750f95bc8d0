/*
 * Sets the shared loading flag to true; nothing here resets it to false.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.runtime.MutableState

class ShowFetchingStateAction(
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
    }
}
