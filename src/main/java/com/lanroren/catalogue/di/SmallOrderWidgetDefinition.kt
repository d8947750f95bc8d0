/*
 * Creates LanrorenSmallOrderWidgetProviderImpl with no dependencies, ignoring both the Koin scope
 * and its parameters.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.widget.LanrorenSmallOrderWidgetProviderImpl
import org.koin.core.definition.Definition

val SmallOrderWidgetDefinition: Definition<LanrorenSmallOrderWidgetProviderImpl> =
    {
        LanrorenSmallOrderWidgetProviderImpl()
    }
