/*
 * Builds MaintenanceApplicativeModelImpl around the Services object resolved from the Koin scope,
 * and it needs no other service and no context.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModelImpl
import com.lanroren.catalogue.network.services.Services
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MaintenanceApplicativeModelFactory : Function2<Scope, ParametersHolder, MaintenanceApplicativeModelImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MaintenanceApplicativeModelImpl = MaintenanceApplicativeModelImpl(scope.get<Services>())
}
