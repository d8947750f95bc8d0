/*
 * Builds DetailAdvantageViewModelImpl from the delivery, cart and fidelity business models, the
 * Piano and Kdata tagging managers, the Services object and the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailAdvantageViewModelFactory : Function2<Scope, ParametersHolder, DetailAdvantageViewModelImpl> {
  /**
   * The seven arguments are positional and mostly of distinct types, so reordering the constructor
   * parameters needs the same reordering here or compilation fails.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): DetailAdvantageViewModelImpl = DetailAdvantageViewModelImpl(
      scope.get<DeliveryBusinessModel>(), scope.get<CartBusinessModel>(), scope.get<FidelityBusinessModel>(), scope.get<PianoAnalyticsManager>(),
      scope.get<KdataTaggingManager>(), scope.get<Services>(), scope.androidApplication().applicationContext)
}
