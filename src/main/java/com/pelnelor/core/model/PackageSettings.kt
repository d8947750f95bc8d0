/*
 * Serializable package settings with one optional subtitle that defaults to null.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PackageSettings(
    var subtitle: String? = null
)
