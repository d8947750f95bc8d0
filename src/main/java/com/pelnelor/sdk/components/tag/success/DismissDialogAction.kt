/*
 * When invoked, closes the recipe dialog by setting its shared visibility state to false.
 */
package com.pelnelor.sdk.components.tag.success

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(private val visibility: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibility.value = false
    }
}
