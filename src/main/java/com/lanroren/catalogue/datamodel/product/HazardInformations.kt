/*
 * Maps Gson JSON with snake_case keys such as hazard_pictogram onto three nullable text fields.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName

data class HazardInformations(
    @SerializedName("hazard_pictogram")
    val hazardPictogram: String?,
    @SerializedName("hazard_label")
    val hazardLabel: String?,
    @SerializedName("hazard_sentence")
    val hazardSentence: String?
)
