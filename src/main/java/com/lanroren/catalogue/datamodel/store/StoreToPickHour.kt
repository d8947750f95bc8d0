/*
 * Maps a day label and its list of hour strings from JSON.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName

data class StoreToPickHour(
	@SerializedName("day")
	val day: String,
	@SerializedName("hours")
	val hours: List<String>
)
