package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

/**
 * Challenge question choice storage class.
 *
 * @property id Question ID.
 * @property question Question text.
 */
data class QuestionChoice(
        @SerializedName("id") val id: String,
        @SerializedName("question") val question: String
)
