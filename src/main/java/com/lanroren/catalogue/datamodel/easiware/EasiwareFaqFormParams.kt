/*
 * Groups simple data, input files and system params under their "od" keys. Simple data defaults to
 * null, while the other two default to instances built with no arguments.
 */
package com.lanroren.catalogue.datamodel.easiware

import com.google.gson.annotations.SerializedName

data class EasiwareFaqFormParams(
    @SerializedName("odSimpleData")
    val simpleData: EasiwareSimpleData? = null,

    @SerializedName("odInputFiles")
    val inputFiles: EasiwareInputFiles? = EasiwareInputFiles(),

    @SerializedName("odSystemParams")
    val systemParams: EasiwareSystemParams? = EasiwareSystemParams()
)
