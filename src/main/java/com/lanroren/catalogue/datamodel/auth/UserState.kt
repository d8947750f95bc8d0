/*
 * Wraps the customer_state value from JSON; null when the key is absent.
 */
package com.lanroren.catalogue.datamodel.auth

import com.google.gson.annotations.SerializedName

data class UserState(
    @SerializedName("customer_state") val state: String? = null
)
