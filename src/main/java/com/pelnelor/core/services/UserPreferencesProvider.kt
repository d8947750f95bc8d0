/*
 * Lazy initializer that supplies the UserPreferences instance held by MiamDI.
 */
package com.pelnelor.core.services

import com.pelnelor.core.di.MiamDI

internal object UserPreferencesProvider : () -> UserPreferences {
    override operator fun invoke(): UserPreferences {
        return MiamDI.userPreferences
    }
}
