/*
 * Turns each raw pointer input event into per-pointer changes that hold both current and previous
 * values, and keeps state between calls in a map keyed by pointer id. For each pointer, process
 * builds a change from the event data and any stored state, then updates the store: a pointer that
 * is down is saved for the next call, and one that is up is dropped. Calls must come in event
 * order, because each call reads what the one before it stored. The file-level suppression gives
 * access to internal Compose input types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pointer

import androidx.collection.LongSparseArray
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.HistoricalChange
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.input.pointer.PositionCalculator

/**
 * Tracks a collection of pointers with previous and current states.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class PointerEventTracker {
    /**
     * Used to track currently active pointers and their last states.
     *
     * See [PointerState].
     */
    val pointerStates = LongSparseArray<PointerState>()

    /**
     * Processes the [PointerInputEvent] and converts it to [InternalPointerEvent] for further
     * processing.
     */
    fun process(
        pointerInputEvent: PointerInputEvent,
        positionCalculator: PositionCalculator
    ): InternalPointerEvent {
        // Sized to the pointer count so the map doesn't grow while it is filled.
        val changes = LongSparseArray<PointerInputChange>(pointerInputEvent.pointers.size)
        for (pointerInputEventData in pointerInputEvent.pointers) {
            // No state is tracked for this pointer yet; use its current data as the previous one.
            val pointerState = pointerStates[pointerInputEventData.id.value]
            val previousPointerPosition: Offset
            val previousUptime: Long
            val previousPressed: Boolean
            // A first touch at (10, 20) gets a previous position of (10, 20) and the same uptime,
            // so it shows no movement. previousPressed false lets it register as a fresh press.
            if (pointerState == null) {
                previousPointerPosition = pointerInputEventData.position
                previousUptime = pointerInputEventData.uptime
                previousPressed = false
            } else {
                // The position is stored in screen coordinates and converted to local only now, so
                // it is measured against the layout's current placement.
                previousPointerPosition =
                    positionCalculator.screenToLocal(pointerState.positionOnScreen)
                previousUptime = pointerState.previousUptime
                previousPressed = pointerState.previousPressed
            }

            changes.put(
                pointerInputEventData.id.value,
                PointerInputChange(
                    id = pointerInputEventData.id,
                    uptimeMillis = pointerInputEventData.uptime,
                    position = pointerInputEventData.position,
                    pressed = pointerInputEventData.down,
                    pressure = pointerInputEventData.pressure,
                    previousUptimeMillis = previousUptime,
                    previousPosition = previousPointerPosition,
                    previousPressed = previousPressed,
                    isInitiallyConsumed = false,
                    type = pointerInputEventData.type,
                    historical = pointerInputEventData.historical,
                    scrollDelta = pointerInputEventData.scrollDelta,
                    originalEventPosition = pointerInputEventData.originalEventPosition,
                )
            )

            // For the next frame, update the pointer state.
            if (pointerInputEventData.down) {
                // The saved pressed flag is always true here, because only pointers that are down
                // get stored.
                pointerStates.put(
                    pointerInputEventData.id.value,
                    PointerState(
                        pointerInputEventData.uptime,
                        pointerInputEventData.positionOnScreen,
                        pointerInputEventData.down
                    )
                )
            } else {
                // Removing the state on release means a later press with the same id starts fresh,
                // as in the null-state branch.
                pointerStates.remove(pointerInputEventData.id.value)
            }
        }
        return InternalPointerEvent(changes, pointerInputEvent)
    }

    /**
     * The previous non-modified PointerInputEventData state.
     */
    class PointerState(
        val previousUptime: Long,
        val positionOnScreen: Offset,
        val previousPressed: Boolean,
    )
}
