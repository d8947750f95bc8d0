package com.pelnelor.core.localisation.i18n

import com.pelnelor.core.localisation.I18nResolver
import com.pelnelor.core.localisation.custom.getCustomized
import dev.icerock.moko.resources.desc.Plural
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.format

/**
 * Returns the [StringDesc] of this resource, preferring a customised resource over the given one.
 */
@Throws(NoResourceThrowable::class)
internal fun I18nResource.asStringDesc(): StringDesc = when (this) {
    is I18nPlurals -> (getCustomized() ?: resource ?: throw NoResourceThrowable)
        .let { plural ->
            if (args.isEmpty()) {
                // A customised resource wins over resource; if both are null, NoResourceThrowable
                // is thrown. Without args, quantity alone picks the form.
                StringDesc.Plural(plural, quantity)
            } else {
                // Quantity picks the form and args fill its placeholders.
                plural.format(quantity, args)
            }
        }

    is I18nString -> (getCustomized() ?: resource ?: throw NoResourceThrowable)
        .let { string ->
            if (args.isEmpty()) {
                string.desc()
            } else {
                // Args fill the placeholders of the chosen string.
                string.format(args)
            }
        }

    is I18n -> error("$this is already resolved.")
}

/**
 * Returns the translated String matching with the provided key. Otherwise, it falls back on the
 * key.
 */
public val I18nResource.i18n: I18n
    get() = runCatching { I18nResolver.localize(this) }
        .getOrElse { I18n(accessibilityKey, accessibilityKey) }
