/*
 * Builds PromotionsUniversFragmentViewModelImpl, the widest factory here, from eleven scope
 * lookups plus the application context. The lookups are the delivery, fidelity, cart, user,
 * connexion and shelves business models, shared preferences, the Sensefuel and Piano analytics
 * managers, the Services object and an ErrorHandler.
 */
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

object PromotionsUniversFragmentViewModelFactory : Function2<Scope, ParametersHolder, PromotionsUniversFragmentViewModelImpl> {
  /**
   * Arguments resolve strictly left to right, so any failing lookup stops creation before the
   * later ones run, and the application context is taken last.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): PromotionsUniversFragmentViewModelImpl =
      PromotionsUniversFragmentViewModelImpl(scope.get<DeliveryBusinessModel>(), scope.get<FidelityBusinessModel>(), scope.get<CartBusinessModel>(),
      scope.get<UserBusinessModel>(), scope.get<ConnexionBusinessModel>(), scope.get<SharedPreferences>(), scope.get<ShelvesBusinessModel>(),
      scope.get<SensefuelAnalyticsManager>(), scope.get<PianoAnalyticsManager>(), scope.get<Services>(), scope.get<ErrorHandler>(),
      scope.androidApplication().applicationContext)
}
