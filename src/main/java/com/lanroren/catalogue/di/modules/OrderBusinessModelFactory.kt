package com.lanroren.catalogue.di.modules

import com.lanroren.catalogue.business.OrderBusinessModelImpl
import com.lanroren.catalogue.network.services.LanrorenAPIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderBusinessModelFactory {
    /**
     * Needs a LanrorenAPIService definition. Without one, creation fails at resolution time.
     */
    val instance: Scope.(ParametersHolder) -> OrderBusinessModelImpl = {
        OrderBusinessModelImpl(get<LanrorenAPIService>())
    }
}
