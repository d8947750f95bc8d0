/*
 * Sends a field.error event to Piano Analytics with the error text and where it happened. Building
 * the object only stores the two values, and each invoke sends one new event.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

class FieldErrorEventSender(
    private val error: String,
    private val errorLocation: String
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(Event.Builder("field.error", mutableSetOf<Property>().apply {
            addVariable("error", error)
            addVariable("error_location", errorLocation)
        }).build())
    }
}
