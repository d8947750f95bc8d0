/*
 * Supplies the medium shop widget provider as a function of a scope and parameters. INSTANCE is
 * one shared function object, and each invoke builds a new provider.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.widget.LanrorenMediumShopWidgetProviderImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definition providing the medium shop widget provider. */
class MediumShopWidgetProviderDefinition(arity: Int) : Lambda<LanrorenMediumShopWidgetProviderImpl>(arity),
    Function2<Scope, ParametersHolder, LanrorenMediumShopWidgetProviderImpl> {

    /**
     * Neither argument is read, so the provider is built with no injected dependencies.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LanrorenMediumShopWidgetProviderImpl {
        return LanrorenMediumShopWidgetProviderImpl()
    }

    companion object {
        /**
         * Arity 2 matches the two parameters of invoke.
         */
        @JvmField
        val INSTANCE = MediumShopWidgetProviderDefinition(2)
    }
}
