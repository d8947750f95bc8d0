/*
 * Suspend callback that sets the shared visibility state to true and ignores the coroutine scope
 * it is given.
 */
package com.lanroren.catalogue.screens.bibi.offers

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class SetVisibleSuspendLambda(private val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        visibleState.value = true
    }
}
