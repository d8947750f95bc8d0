/*
 * Maps one JSON day entry: a date and its slot labels as strings.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SlotOutput(

	@SerializedName("date")
	val date: Date,

	@SerializedName("slots")
	val slots: List<String>
)
