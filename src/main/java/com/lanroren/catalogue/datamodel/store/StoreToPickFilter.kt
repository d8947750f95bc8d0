/*
 * Maps one store-picker filter from JSON; alt is the only field declared nullable, and it defaults
 * to null.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName

data class StoreToPickFilter(
	@SerializedName("type")
	val type: String,
	@SerializedName("title")
	val title: String,
	@SerializedName("idicon")
	val idIcon: String,
	@SerializedName("slug")
	val slug: String,
	@SerializedName("alt")
	val alt: String? = null
)
