/*
 * update copies the fixed value given at construction into state on every call, without
 * suspending.
 */
package com.lanroren.catalogue.screens.components.compose

import androidx.compose.runtime.MutableState

internal class SetStateSuspendLambda(
    private val value: Boolean,
    private val state: MutableState<Boolean>,
) {
    fun update() {
        state.value = value
    }
}
