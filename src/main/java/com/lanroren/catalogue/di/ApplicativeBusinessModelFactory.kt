/*
 * Builds ApplicativeBusinessModelImpl from four services held in the Koin scope, and the object
 * has the scope-plus-parameters shape of a Koin definition.
 */
package com.lanroren.catalogue.di

import android.content.SharedPreferences
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModelImpl
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.network.services.DatahubAPIService
import com.lanroren.catalogue.network.services.LanrorenAPIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicativeBusinessModelFactory : Function2<Scope, ParametersHolder, ApplicativeBusinessModelImpl> {
  /**
   * Arguments resolve left to right, so a missing LanrorenAPIService fails before the other three
   * are requested.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicativeBusinessModelImpl = ApplicativeBusinessModelImpl(scope.get<LanrorenAPIService>(),
      scope.get<DatahubAPIService>(), scope.get<GlobalCache>(), scope.get<SharedPreferences>())
}
