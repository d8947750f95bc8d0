/*
 * When origin is true, reset waits 500 milliseconds, then clears target; otherwise it sets target
 * true at once.
 */
package com.lanroren.catalogue.screens.components.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedResetSuspendLambda(
        private val origin: MutableState<Boolean>,
        private val target: MutableState<Boolean>,
    ) {
        suspend fun reset() {
            if (origin.value) {
                // Cancelling the coroutine during this wait leaves target unchanged.
                delay(500)
                target.value = false
            } else {
                target.value = true
            }
        }
    }
