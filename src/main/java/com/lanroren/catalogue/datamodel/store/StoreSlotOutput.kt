/*
 * Maps a slot response: a store count and per-day slot lists under slot_days.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName

data class StoreSlotOutput(

	@SerializedName("nb_stores")
	val nbStores: Int? = 0,

	@SerializedName("slot_days")
	val slots: List<SlotOutput>

)
