/*
 * Single-field body whose mentor value Gson writes under the key mentor.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

data class TestMentorRequest(
    @SerializedName("mentor")
    val mentor: String
)
