package com.pelnelor.core.localisation.i18n

import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource

/**
 * Text that is already resolved, paired with its accessibility key; asStringDesc throws on it
 * because there is nothing left to resolve.
 */
public data class I18n(
    override val accessibilityKey: String,
    val localised: String,
) : I18nResource {
    /**
     * Neither factory throws: any exception while resolving yields an I18n whose key and text are
     * both accessibilityKey.
     */
    internal companion object {
        /**
         * Both fields are empty, so even the fallback has no key to show.
         */
        fun empty() = I18n(accessibilityKey = "", localised = "")

        /**
         * [plural] builds an [I18n] object based on the given [PluralsResource].
         *
         * @param accessibilityKey The accessibility key needs to be provided due to the separate
         * localisation for content and accessibility.
         * @param res The plural resource. If null, the method will fallback to use the
         * accessibilityKey
         * @param quantity The quantity of the countable noun.
         * @param args If the provided plural uses argument placeholders, you can pass as many
         * arguments as placeholders.
         */
        fun plural(
            accessibilityKey: String,
            res: PluralsResource?,
            quantity: Int,
            vararg args: Any,
        ): I18n = I18nPlurals(
            accessibilityKey = accessibilityKey,
            resource = res,
            quantity = quantity,
            args = args.toList(),
        ).i18n

        /**
         * [string] builds an [I18n] object based on the given [StringResource].
         *
         * @param accessibilityKey The accessibility key needs to be provided due to the separate
         * localisation for content and accessibility.
         * @param res The string resource. If null, the method will fallback to use the
         * accessibilityKey
         * @param args If the provided string uses argument placeholders, you can pass as many
         * arguments
         */
        fun string(
            accessibilityKey: String,
            res: StringResource?,
            vararg args: Any,
        ): I18n = I18nString(
            accessibilityKey = accessibilityKey,
            resource = res,
            args = args.toList(),
        ).i18n
    }
}
