/*
 * Maps a store's legal details from JSON keys; every field is nullable, so a key missing from the
 * JSON leaves its field null.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName

data class StoreLegalTerms(
	@SerializedName("address")
	val address: String? = null,
	@SerializedName("company_name")
	val companyName: String? = null,
	@SerializedName("RCS")
	val rcs: String? = null,
	@SerializedName("TVA")
	val tva: String? = null
)
