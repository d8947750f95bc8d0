/*
 * Stores the caller's flag on the shared environment to record whether sponsored products are
 * allowed, and does nothing else.
 */
package com.pelnelor.core.usecase.sponsor

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.Environment

internal class AllowSponsoredProductsUseCase (
    private val environment: Environment = MiamDI.environment,
) : ParameterisedUseCase<Boolean, Unit> {
    override fun invoke(input: Boolean) {
        environment.allowsSponsoredProducts = input
    }
}
