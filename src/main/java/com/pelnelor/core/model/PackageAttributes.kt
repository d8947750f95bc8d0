/*
 * Serializable attributes for a package: a required title plus its nested settings.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PackageAttributes(
    val title: String,
    val settings: PackageSettings
) : Attributes()
