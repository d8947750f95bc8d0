/*
 * Applies new authentication details to the user store. For an identified user it then refreshes
 * the basket and clears the stored ignored-products list.
 */
package com.pelnelor.core.usecase.user

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.store.UserStore
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.store.basket.BasketStore

internal class UpdateUserAuthInfoUseCase(
    private val userStore: UserStore = MiamDI.userStore,
    private val basketStore: BasketStore = MiamDI.basketStore
) : ParameterisedUseCase<UserAuthInfo, Unit> {

    override fun invoke(input: UserAuthInfo) {
        userStore.refreshUser(
            input.userId,
            input.authorization
        )

        // A null or empty id skips both follow-up steps, so only the user store is updated.
        if (!input.userId.isNullOrEmpty()) {
            basketStore.dispatch(BasketAction.RefreshBasket)

            UserPreferencesInstance.instance.putList("ignore_products", emptyList())
        }
    }
}
