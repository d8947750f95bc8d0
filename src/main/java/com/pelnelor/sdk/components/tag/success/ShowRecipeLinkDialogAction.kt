/*
 * Opens the recipe dialog by setting the shared visibility state to true.
 */
package com.pelnelor.sdk.components.tag.success

import androidx.compose.runtime.MutableState

internal class ShowRecipeLinkDialogAction(
    private val visibility: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibility.value = true
    }
}
