/*
 * Sends an internal_search_result.display event describing one search outcome: the keyword,
 * whether anything matched, and the number of results. The values are stored at construction, and
 * each invoke builds a fresh property set and sends it as one event.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.utils.addVariable
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property

class InternalSearchDisplayEventSender(
    private val keyword: String,
    private val result: Boolean,
    private val resultNumber: Int?
) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().sendEvents(Event.Builder("internal_search_result.display", mutableSetOf<Property>().apply {
            addVariable("ise_keyword", keyword)
            addVariable("ise_result", result)
            addVariable("ise_result_number", resultNumber)
        }).build())
    }
}
