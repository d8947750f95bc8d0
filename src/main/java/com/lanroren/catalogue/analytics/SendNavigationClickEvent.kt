/*
 * Sends a click.navigation event to Piano Analytics when invoked, carrying the click label, up to
 * three chapter levels and optional extra properties from the constructor.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

internal class SendNavigationClickEvent(
    private val click: String?,
    private val chapter1: String?,
    private val chapter2: String?,
    private val chapter3: String?,
    private val extras: Map<String, Any?>?,
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(
            Event.Builder("click.navigation", mutableSetOf<Property>().apply {
                addVariable("click", click)
                addVariable("click_chapter1", chapter1)
                addVariable("click_chapter2", chapter2)
                addVariable("click_chapter3", chapter3)
                // Extras are added after the fixed click keys, in the map's iteration order, and a
                // null map contributes nothing.
                extras?.forEach { (propertyName, propertyValue) ->
                    addVariable(propertyName, propertyValue)
                }
            }).build()
        )
    }
}
