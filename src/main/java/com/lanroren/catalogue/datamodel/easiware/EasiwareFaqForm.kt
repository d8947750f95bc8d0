/*
 * Pairs a function name, defaulting to "jsCreateWebRequest", with the params object under
 * "params".
 */
package com.lanroren.catalogue.datamodel.easiware

import com.google.gson.annotations.SerializedName

data class EasiwareFaqForm(
    @SerializedName("fct_name")
    val functionName: String? = "jsCreateWebRequest",

    @SerializedName("params")
    val params: EasiwareFaqFormParams
)
