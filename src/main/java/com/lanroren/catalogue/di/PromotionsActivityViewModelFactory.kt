/*
 * Creates PromotionsActivityViewModelImpl from the product presentation applicative model, the
 * user, cart and shelves business models and the Piano and Kdata analytics managers.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivityViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PromotionsActivityViewModelFactory : Function2<Scope, ParametersHolder, PromotionsActivityViewModelImpl> {
  /**
   * Unlike the promotion fragment factory, this one passes no application context, so the activity
   * view model receives only scope-resolved services.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): PromotionsActivityViewModelImpl = PromotionsActivityViewModelImpl(scope.get<ProductPresentationApplicativeModel>(),
      scope.get<UserBusinessModel>(), scope.get<CartBusinessModel>(), scope.get<ShelvesBusinessModel>(), scope.get<PianoAnalyticsManager>(), scope.get<KdataTaggingManager>())
}
