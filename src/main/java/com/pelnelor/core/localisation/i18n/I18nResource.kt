/*
 * Sealed root of resolved I18n and the unresolved I18nString and I18nPlurals requests.
 */
package com.pelnelor.core.localisation.i18n

public sealed interface I18nResource {
    val accessibilityKey: String
}
