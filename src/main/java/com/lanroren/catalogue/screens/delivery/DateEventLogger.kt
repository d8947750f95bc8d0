/*
 * A shared callback that adds a "date" parameter, taken at call time, to an Insider event; the
 * private constructor makes instance its only object.
 */
package com.lanroren.catalogue.screens.delivery

import com.useinsider.insider.InsiderEvent
import java.util.Date

class DateEventLogger private constructor(): (InsiderEvent)->Unit {

    override fun invoke(event: InsiderEvent) {
        event.addParameterWithDate(
            "date", Date()
        )
    }

    companion object {

        val instance = DateEventLogger()

    }
}
