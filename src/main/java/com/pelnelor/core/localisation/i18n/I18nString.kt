/*
 * Pairs an accessibility key with an optional string resource and its formatting arguments.
 */
package com.pelnelor.core.localisation.i18n

import dev.icerock.moko.resources.StringResource

data class I18nString(
    override val accessibilityKey: String,
    val resource: StringResource?,
    val args: List<Any> = emptyList()
) : I18nResource
