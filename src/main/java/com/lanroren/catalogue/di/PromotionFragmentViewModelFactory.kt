/*
 * Builds PromotionFragmentViewModelImpl from the fidelity and shelves business models, the Piano,
 * Insider and Kdata analytics managers, the product presentation applicative model and the
 * application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionFragmentViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PromotionFragmentViewModelFactory : Function2<Scope, ParametersHolder, PromotionFragmentViewModelImpl> {
  /**
   * ProductPresentationApplicativeModel is asked for by interface, so it resolves to whatever is
   * bound to that type, for instance what ProductPresentationApplicativeModelFactory builds. A
   * missing binding throws when this view model is created.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): PromotionFragmentViewModelImpl = PromotionFragmentViewModelImpl(scope.get<FidelityBusinessModel>(),
      scope.get<ShelvesBusinessModel>(), scope.get<PianoAnalyticsManager>(), scope.get<InsiderManager>(), scope.get<ProductPresentationApplicativeModel>(),
      scope.get<KdataTaggingManager>(), scope.androidApplication().applicationContext)
}
