/*
 * Both lookups return null, so asStringDesc always falls through to each request's own resource.
 */
package com.pelnelor.core.localisation.custom

import com.pelnelor.core.localisation.i18n.I18nResource
import com.pelnelor.core.localisation.i18n.I18nString
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource

@Suppress("UnusedReceiverParameter")
internal fun I18nString.getCustomized(): StringResource? {
    return null
}

/**
 * Plural requests reach this through its I18nResource receiver.
 */
@Suppress("UnusedReceiverParameter")
internal fun I18nResource.getCustomized(): PluralsResource? {
    return null
}
