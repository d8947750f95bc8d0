/*
 * Gathers the app's Koin modules into one list: seven named modules come first, then modelModules
 * and serviceModule are appended with the + operator.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.di.modules.cartModule
import com.lanroren.catalogue.di.modules.fidelityModule
import com.lanroren.catalogue.di.modules.modelModules
import com.lanroren.catalogue.di.modules.serviceModule
import org.koin.core.module.Module

val appModules: List<Module> = listOf(
    globalModule, netModule, errorModule, fidelityModule, viewModelModule, cartModule,
    uiModule
) + modelModules + serviceModule
