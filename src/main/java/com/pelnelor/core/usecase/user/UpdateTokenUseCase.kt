/*
 * Passes a new token string straight to the user store's refresh routine, without checking the
 * value here.
 */
package com.pelnelor.core.usecase.user

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.UserStore

internal class UpdateTokenUseCase(
    private val userStore: UserStore = MiamDI.userStore
) : ParameterisedUseCase<String, Unit> {

    override fun invoke(input: String) {
        userStore.refreshToken(input)
    }
}
