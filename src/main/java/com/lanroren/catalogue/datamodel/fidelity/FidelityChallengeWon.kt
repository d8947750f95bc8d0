/*
 * Maps one fidelity challenge from JSON through Gson, binding each property to its key with
 * SerializedName and keeping every date as an unparsed string.
 */
package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit points and title, which then default to 0 and an empty string.
 */
data class FidelityChallengeWon(
		@SerializedName("id")                       val id: String,
		@SerializedName("challenge_status")         val status: String,
		@SerializedName("start_date")               val validityStart: String,
		@SerializedName("end_date")                 val validityEnd: String,
		@SerializedName("challenge_progress_bar")   val progressBar: Double,
		@SerializedName("challenge_activated_date") val activatedDate: String,
		@SerializedName("challenge_expiration_date") val expirationDate: String,
		@SerializedName("challenge_points")         val points: Int = 0,
		@SerializedName("mobile_title")             val title: String? = ""
)
