/*
 * Holds a slot's start and end dates, with optional time text and date-format patterns.
 */
package com.lanroren.catalogue.datamodel.store

import java.util.Date

data class ParsedSlot(val from: Date, val to: Date, val slotTime: String? = null) {

	companion object {
		const val DAY_FORMAT = "dd/MM/y"
		const val DAY_NAME_FORMAT = "EEEE"
		/**
		 * As a date pattern, the quoted h is literal, so 9:30 renders as 09h30.
		 */
		const val TIME_FORMAT = "HH'h'mm"

	}
}
