/*
 * Koin definition that constructs an OrderActionsImpl with no dependencies. Scope and parameters
 * are both ignored, so each invocation yields a separate object.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.utils.actions.OrderActionsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OrderActionsDefinition : Function2<Scope, ParametersHolder, OrderActionsImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderActionsImpl {
        return OrderActionsImpl()
    }

    companion object {
        val instance = OrderActionsDefinition()
    }
}
