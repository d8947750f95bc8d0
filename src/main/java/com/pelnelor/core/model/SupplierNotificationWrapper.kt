/*
 * Serializable notification carrying a token and a status, with the price kept as optional text.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SupplierNotificationWrapper(
    val token: String,
    val status: String,
    val price: String?
)
