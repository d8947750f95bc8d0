/*
 * Request body that Gson writes as JSON: a required store id, plus optional EAN and meti_code
 * lists that default to null.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class EanToConvertInput(

    @SerializedName("store_id")
    val storeId : String,

    @SerializedName("ean")
    val ean : List<String>? = null,

    @SerializedName("meti_code")
    val metiCodes : List<String>? = null

)
