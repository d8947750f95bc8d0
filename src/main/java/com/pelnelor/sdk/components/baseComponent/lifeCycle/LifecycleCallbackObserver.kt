/*
 * Forwards each lifecycle event to the callback currently held in a Compose State.
 */
package com.pelnelor.sdk.components.baseComponent.lifeCycle

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleCallbackObserver(private val eventState: State<(owner: LifecycleOwner, event: Lifecycle.Event) -> Unit>) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Reading value on each event uses the latest callback, not one captured earlier.
        eventState.value(owner, event)
    }

}
