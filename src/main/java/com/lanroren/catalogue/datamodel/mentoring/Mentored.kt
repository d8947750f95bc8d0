/*
 * Gson maps snake_case JSON keys onto this record of one mentored person.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only creationDate is nullable, and it stays an unparsed string rather than a date type.
 */
data class Mentored(
    val id: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("creation_date")
    val creationDate: String?
) : Serializable
