/*
 * Creates ProductPresentationApplicativeModelImpl from the connexion business model and the
 * tagging manager, both resolved from the Koin scope.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductPresentationApplicativeModelFactory : Function2<Scope, ParametersHolder, ProductPresentationApplicativeModelImpl>
    {
  /**
   * No application context is taken here, unlike most of the view model factories.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ProductPresentationApplicativeModelImpl =
      ProductPresentationApplicativeModelImpl(scope.get<ConnexionBusinessModel>(), scope.get<TaggingManager>())
}
