/*
 * Builds SeeAllOffersActivityViewModelImpl from the fidelity business model, the Insider analytics
 * manager and the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SeeAllOffersActivityViewModelFactory : Function2<Scope, ParametersHolder, SeeAllOffersActivityViewModelImpl> {
  /**
   * The context comes from androidApplication(), so this factory works only once Koin has been
   * given an Android context at startup.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): SeeAllOffersActivityViewModelImpl = SeeAllOffersActivityViewModelImpl(
      scope.get<FidelityBusinessModel>(), scope.get<InsiderManager>(), scope.androidApplication().applicationContext)
}
