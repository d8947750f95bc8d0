/*
 * Resets the text in a shared text-field state to empty whenever it is invoked as a plain
 * function.
 */
package com.pelnelor.sdk.components.itemSelector.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearSearchTextLambda(private val state: MutableState<TextFieldValue>) : () -> Unit {

    override fun invoke() {
        state.value = state.value.copy(text = "")
    }
}
