package app.navigation.visibility

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Observes the [Lifecycle.Event.ON_START] and [Lifecycle.Event.ON_STOP] events of a
 * [NavBackStackEntry]. When [Lifecycle.Event.ON_START] is emitted, the entry is added to
 * the visibleEntries list if it is not already there. When [Lifecycle.Event.ON_STOP]
 * is emitted, the entry is removed from the visibleEntries list.
 */
class BackStackVisibilityObserver(
    val entry: NavBackStackEntry,
    val visibleEntries: MutableList<NavBackStackEntry>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START appends only when absent, so repeated starts never duplicate the entry and this
        // observer keeps at most one copy in the list.
        if (event == Lifecycle.Event.ON_START && entry !in visibleEntries) {
            visibleEntries += entry
        }

        // Every other event, ON_PAUSE and ON_DESTROY included, leaves the list untouched.
        if (event == Lifecycle.Event.ON_STOP) {
            visibleEntries.remove(entry)
        }
    }
}
