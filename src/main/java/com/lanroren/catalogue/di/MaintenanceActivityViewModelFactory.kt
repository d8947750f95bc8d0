package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.screens.components.maintenance.MaintenanceActivityViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin builder. The maintenance model is requested by its interface, so whichever implementation
 * is registered for MaintenanceApplicativeModel is injected.
 */
object MaintenanceActivityViewModelFactory : Function2<Scope, ParametersHolder, MaintenanceActivityViewModelImpl> {
  override fun invoke(p1: Scope, p2: ParametersHolder): MaintenanceActivityViewModelImpl = MaintenanceActivityViewModelImpl(p1.get<MaintenanceApplicativeModel>(),
      p1.get<UserBusinessModel>(), p1.get<FidelityBusinessModel>(), p1.androidApplication().applicationContext)
}
