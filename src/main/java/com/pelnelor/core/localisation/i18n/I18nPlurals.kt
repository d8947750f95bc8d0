/*
 * Unresolved plural request: quantity picks the plural form, args fill placeholders, and empty
 * args skip formatting.
 */
package com.pelnelor.core.localisation.i18n

import dev.icerock.moko.resources.PluralsResource

internal data class I18nPlurals(
    override val accessibilityKey: String,
    val resource: PluralsResource?,
    val quantity: Int,
    val args: List<Any> = emptyList(),
) : I18nResource
