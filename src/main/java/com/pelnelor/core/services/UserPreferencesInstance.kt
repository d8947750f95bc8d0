/*
 * Shares one UserPreferences, taken lazily from MiamDI on first access.
 */
package com.pelnelor.core.services

object UserPreferencesInstance {
    val instance by lazy(UserPreferencesProvider)
}
