/*
 * Registers one shared widget provider implementation, built with no arguments.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.widget.LanrorenMediumBibiOrderWidgetProvider
import com.lanroren.catalogue.widget.LanrorenMediumBibiOrderWidgetProviderImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val lanrorenMediumBibiOrderWidgetProviderDefinition: Module = module {
    single<LanrorenMediumBibiOrderWidgetProvider> {
        // Built on first request and reused for the life of the container.
        LanrorenMediumBibiOrderWidgetProviderImpl()
    }
}
