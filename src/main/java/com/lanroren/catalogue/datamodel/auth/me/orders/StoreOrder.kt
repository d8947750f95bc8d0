/*
 * Holds one store order as Gson reads it from JSON. Each property is bound by @SerializedName to
 * its JSON key, so a property can be renamed without changing the mapping.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.google.gson.annotations.SerializedName

import java.util.Date

data class StoreOrder(@SerializedName("bareme") val bareme: String,
		      @SerializedName("pme_amount") val pmeAmount: Double,
		      @SerializedName("pme_burns") val pmeBurns: Double,
		      @SerializedName("lib_magasin") val libMagasin: String,
		      @SerializedName("lib_enseigne") val storeWording: String,
		      @SerializedName("lib_bareme") val baremeWording: String,
		      @SerializedName("date") val date: Date,
		      @SerializedName("currency") val currency: String,
		      @SerializedName("audit") val audit: String,
		      @SerializedName("cle_num_audit") val auditKey: String,
		      @SerializedName("amount") val amount: Double)
