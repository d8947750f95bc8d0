/*
 * Carries the name attribute of a sponsor block type, required when decoding.
 */
package com.pelnelor.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SponsorBlockTypeAttributes(val name: String) : Attributes()
