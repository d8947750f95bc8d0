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

/**
 * Koin builder for PushSettingsViewModelImpl. Dependencies are resolved from the calling scope
 * left to right, in the constructor's positional order.
 */
object PushSettingsViewModelFactory : Function2<Scope, ParametersHolder, PushSettingsViewModelImpl> {
  /**
   * If any type has no definition, get throws and nothing is constructed.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): PushSettingsViewModelImpl = PushSettingsViewModelImpl(p1.get<ConnexionBusinessModel>(), p1.get<UserBusinessModel>(),
      p1.get<PianoAnalyticsManager>(), p1.get<InsiderManager>(), p1.get<Services>(), p1.get<SharedPreferences>(), p1.get<MiamManager>())
}
