package com.lanroren.catalogue.di

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsUniversFragmentViewModelImpl
import com.lanroren.catalogue.utils.error.ErrorHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin builder for PromotionsUniversFragmentViewModelImpl. It has the widest set here: eleven
 * scope lookups plus the application context.
 */
object PromotionsUniversFragmentViewModelFactory : Function2<Scope, ParametersHolder, PromotionsUniversFragmentViewModelImpl> {
  /**
   * If any of the eleven types has no definition, get throws before the constructor runs. The
   * application context keeps no activity alive.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): PromotionsUniversFragmentViewModelImpl =
      PromotionsUniversFragmentViewModelImpl(p1.get<DeliveryBusinessModel>(), p1.get<FidelityBusinessModel>(), p1.get<CartBusinessModel>(),
      p1.get<UserBusinessModel>(), p1.get<ConnexionBusinessModel>(), p1.get<SharedPreferences>(), p1.get<ShelvesBusinessModel>(),
      p1.get<SensefuelAnalyticsManager>(), p1.get<PianoAnalyticsManager>(), p1.get<Services>(), p1.get<ErrorHandler>(),
      p1.androidApplication().applicationContext)
}
