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

/**
 * Koin builder for DetailAdvantageViewModelImpl. It resolves six dependencies from the scope, plus
 * the application context.
 */
object DetailAdvantageViewModelFactory : Function2<Scope, ParametersHolder, DetailAdvantageViewModelImpl> {
  /**
   * The context comes from the Koin Android application, so this throws if Koin was started
   * without an Android context.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DetailAdvantageViewModelImpl = DetailAdvantageViewModelImpl(
      p1.get<DeliveryBusinessModel>(), p1.get<CartBusinessModel>(), p1.get<FidelityBusinessModel>(), p1.get<PianoAnalyticsManager>(),
      p1.get<KdataTaggingManager>(), p1.get<Services>(), p1.androidApplication().applicationContext)
}
