/*
 * Gson target holding a state string and a first name that may be null.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

data class MentoringStateResponse(
    val state: String,
    @SerializedName("first_name")
    val firstName: String?
)
