/*
 * Assembles CatalogMenuFragmentViewModelImpl from the shelves and user business models, the Piano
 * and Insider analytics managers, the MiamManager and the application context. Each call to invoke
 * asks the scope for these dependencies again, so whether instances are shared depends on how
 * those types are declared in the Koin module.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogMenuFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogMenuFragmentViewModelFactory : Function2<Scope, ParametersHolder, CatalogMenuFragmentViewModelImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogMenuFragmentViewModelImpl = CatalogMenuFragmentViewModelImpl(scope.get<ShelvesBusinessModel>(),
      scope.get<PianoAnalyticsManager>(), scope.get<InsiderManager>(), scope.get<UserBusinessModel>(), scope.get<MiamManager>(), scope.androidApplication().applicationContext)
}
