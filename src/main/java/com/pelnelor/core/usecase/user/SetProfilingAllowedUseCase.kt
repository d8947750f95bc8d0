/*
 * Records whether profiling of the user is allowed by writing the given flag onto the user store,
 * and changes nothing else.
 */
package com.pelnelor.core.usecase.user

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.UserStore

internal class SetProfilingAllowedUseCase(
    private val userStore: UserStore
) : ParameterisedUseCase<Boolean, Unit> {

    override fun invoke(input: Boolean) {
        userStore.profilingAllowed = input
    }

    /**
     * Ready-made instance bound to the DI user store, created once with the companion rather than
     * per call.
     */
    companion object {
        val create: SetProfilingAllowedUseCase = SetProfilingAllowedUseCase(
            userStore = MiamDI.userStore
        )
    }
}
