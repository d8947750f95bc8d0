/*
 * A narrower error body than GenericError, holding only nullable reason and code.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

data class MentorCodeError(
    @SerializedName("reason") val reason: String?,
    @SerializedName("code") val code: String?
)
