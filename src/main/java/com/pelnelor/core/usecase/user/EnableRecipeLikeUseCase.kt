/*
 * Turns the user's recipe like feature on or off by writing the given flag into the user store.
 */
package com.pelnelor.core.usecase.user

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.UserStore

internal class EnableRecipeLikeUseCase(
    private val userStore: UserStore
) : ParameterisedUseCase<Boolean, Unit> {

    override fun invoke(input: Boolean) {
        userStore.enableLike = input
    }

    /**
     * Shared instance wired to the DI user store, built once when the companion is initialized.
     */
    companion object {
        val create: EnableRecipeLikeUseCase = EnableRecipeLikeUseCase(
            userStore = MiamDI.userStore
        )
    }
}
