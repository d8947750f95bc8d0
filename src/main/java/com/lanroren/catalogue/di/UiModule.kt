/*
 * Exposes a Koin module whose declarations come from ViewModelsDefinition.
 */
package com.lanroren.catalogue.di

import org.koin.core.module.Module
import org.koin.dsl.module

val uiModule: Module = module(moduleDeclaration = ViewModelsDefinition.instance)
