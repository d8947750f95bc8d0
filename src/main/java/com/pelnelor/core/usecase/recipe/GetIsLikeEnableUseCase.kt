/*
 * Reports whether liking is enabled by reading the user store's enableLike flag on each call.
 */
package com.pelnelor.core.usecase.recipe

import com.pelnelor.core.base.useCase.UseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.UserStore

class GetIsLikeEnableUseCase(
    private val userStore: UserStore = MiamDI.userStore
) : UseCase<Boolean> {
    override fun invoke(): Boolean {
        return userStore.enableLike
    }
}
