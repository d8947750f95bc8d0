/*
 * Stamps an Insider event with a date parameter set to the current time.
 */
package com.lanroren.catalogue.screens.cart

import com.useinsider.insider.InsiderEvent
import java.util.Date

internal object AddDateParameter : (InsiderEvent) -> Unit {
    override fun invoke(event: InsiderEvent) {
        event.addParameterWithDate("date", Date())
    }
}
