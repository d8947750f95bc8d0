/*
 * Creates TextCarrouselWithButtonsViewModelImpl with a no-argument constructor, needing nothing
 * from the Koin scope.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.text.TextCarrouselWithButtonsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TextCarrouselWithButtonsViewModelFactory : Function2<Scope, ParametersHolder,
    TextCarrouselWithButtonsViewModelImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TextCarrouselWithButtonsViewModelImpl =
      TextCarrouselWithButtonsViewModelImpl()
}
