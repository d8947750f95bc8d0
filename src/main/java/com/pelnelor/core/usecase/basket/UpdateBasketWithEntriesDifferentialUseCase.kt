/*
 * Forwards a list of quantity changes to the basket store as one differential update action and
 * returns the Job that the store's dispatch gives back.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.AlterQuantityBasketEntry
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.store.basket.BasketStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class UpdateBasketWithEntriesDifferentialUseCase(
    private val basketStore: BasketStore = MiamDI.basketStore
) : ParameterisedUseCase<List<AlterQuantityBasketEntry>, Job>, CoroutineScope by MainScope() {
    /**
     * The whole list goes into a single action, even when it is empty; this class adds no checks.
     */
    override fun invoke(input: List<AlterQuantityBasketEntry>) =
        basketStore.dispatch(BasketAction.UpdateBasketEntriesDiff(input))
}
