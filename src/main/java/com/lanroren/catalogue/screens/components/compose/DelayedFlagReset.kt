package com.lanroren.catalogue.screens.components.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Suspend function qui attend 1 seconde puis passe le flag cible à false si le flag d'origine est à true,
 * sinon passe directement le flag cible à true.
 */

private suspend fun DelayedFlagReset(
    origin: MutableState<Boolean>,
    target: MutableState<Boolean>
) {
    // Only the true branch suspends: clearing target waits one second, but setting it is
    // immediate.
    if (origin.value) {
        delay(1000)
        target.value = false
    } else {
        target.value = true
    }
}
