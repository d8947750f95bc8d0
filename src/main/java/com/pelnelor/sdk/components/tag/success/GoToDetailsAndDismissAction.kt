/*
 * Opens the chosen recipe's details, then closes the dialog by clearing the shared visibility
 * state. The callback always runs before the state changes.
 */
package com.pelnelor.sdk.components.tag.success

import androidx.compose.runtime.MutableState

import com.pelnelor.core.model.Recipe

internal class GoToDetailsAndDismissAction(
    private val goToDetails: (Recipe) -> Unit,
    private val recipe: Recipe,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        goToDetails(recipe)
        state.value = false
    }
}
