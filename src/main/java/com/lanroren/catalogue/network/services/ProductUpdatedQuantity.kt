/*
 * Pairs a meti value with its new quantity under the JSON keys "meti" and "newQuantity".
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class ProductUpdatedQuantity(
    @SerializedName("meti")
    val meti: String,
    @SerializedName("newQuantity")
    val newQuantity: Int
)
