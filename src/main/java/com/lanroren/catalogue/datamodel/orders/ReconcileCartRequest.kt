package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

/**
 * Request body with one boolean, sent under the JSON key merge.
 */
data class ReconcileCartRequest(
    @SerializedName("merge")
    val isCartMerged: Boolean
)
