/*
 * Adds the current time as a "date" parameter to an Insider event, through one shared lambda
 * instance.
 */
package com.lanroren.catalogue.screens.bibi

import com.useinsider.insider.InsiderEvent
import java.util.Date

class InsiderDateParameterLambda private constructor() : (InsiderEvent) -> Unit {
    override fun invoke(event: InsiderEvent) {
        // Date() is read on each call, so every event gets the time it was sent.
        event.addParameterWithDate("date", Date())
    }

    companion object {
        val instance = InsiderDateParameterLambda()
    }
}
