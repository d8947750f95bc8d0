/*
 * Creates PushSettingsViewModelImpl from the connexion and user business models, the Piano and
 * Insider analytics managers, the Services object, shared preferences and the MiamManager.
 */
package com.lanroren.catalogue.di

import android.content.SharedPreferences
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushSettingsViewModelFactory : Function2<Scope, ParametersHolder, PushSettingsViewModelImpl> {
  /**
   * No application context is passed here. Shared preferences come in as a scope-resolved
   * instance, the same type that ApplicativeBusinessModelFactory and
   * PromotionsUniversFragmentViewModelFactory request.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): PushSettingsViewModelImpl = PushSettingsViewModelImpl(scope.get<ConnexionBusinessModel>(), scope.get<UserBusinessModel>(),
      scope.get<PianoAnalyticsManager>(), scope.get<InsiderManager>(), scope.get<Services>(), scope.get<SharedPreferences>(), scope.get<MiamManager>())
}
