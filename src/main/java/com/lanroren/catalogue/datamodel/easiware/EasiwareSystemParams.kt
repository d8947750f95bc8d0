/*
 * Holds the form id and language, sent as fld_formid and fld_lang, with defaults 1 and "fr".
 */
package com.lanroren.catalogue.datamodel.easiware

import com.google.gson.annotations.SerializedName

data class EasiwareSystemParams(
    @SerializedName("fld_formid")
    val formId: Int? = 1,

    @SerializedName("fld_lang")
    val fld_lang: String? = "fr"

)
