/*
 * Sends a goal event named by the caller to Piano Analytics when invoked, with an optional goal
 * type and any number of free-form properties.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendGoalEvent(
    private val eventName: String,
    private val goalType: String?,
    private val properties: Map<String, Any?>?,
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(
            Event.Builder(eventName, mutableSetOf<Property>().apply {
                // goal_type is added only when goalType is non-null, and a null properties map
                // adds no extra properties.
                goalType?.let {
                    addVariable("goal_type", it)
                }
                properties?.forEach { (propertyName, propertyValue) ->
                    addVariable(propertyName, propertyValue)
                }
            }).build()
        )
    }
}
