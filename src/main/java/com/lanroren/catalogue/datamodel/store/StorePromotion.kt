/*
 * Maps a store's promotion texts from JSON; every field is nullable and defaults to null.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName

data class StorePromotion(
	@SerializedName("modality")
	val modality: String? = null,
	@SerializedName("selected_store")
	val selectedStore: String? = null,
	@SerializedName("change_store")
	val changeStore: String? = null,
	@SerializedName("title")
	val title: String? = null
) {
	/**
	 * True whenever title is set, even if the other fields are null.
	 */
	val hasPromotion: Boolean
		get() = title != null
}
