/*
 * Gives one shared preferences view model, taken from the DI container on first use.
 */
package com.pelnelor.core.viewModels.preferences

import com.pelnelor.core.di.MiamDI

object PreferencesViewModelInstance {
    val instance: SingletonPreferencesViewModel by lazy { MiamDI.preferencesViewModel }
}
