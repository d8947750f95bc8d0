/*
 * Creates MaintenanceActivityViewModelImpl from the maintenance applicative model, the user and
 * fidelity business models and the application context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.screens.components.maintenance.MaintenanceActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MaintenanceActivityViewModelFactory : Function2<Scope, ParametersHolder, MaintenanceActivityViewModelImpl> {
  /**
   * MaintenanceApplicativeModel is requested by its interface type, so the scope must hold a
   * definition bound to that type, such as the one MaintenanceApplicativeModelFactory builds.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MaintenanceActivityViewModelImpl = MaintenanceActivityViewModelImpl(scope.get<MaintenanceApplicativeModel>(),
      scope.get<UserBusinessModel>(), scope.get<FidelityBusinessModel>(), scope.androidApplication().applicationContext)
}
