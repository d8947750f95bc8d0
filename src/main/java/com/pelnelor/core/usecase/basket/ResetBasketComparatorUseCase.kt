/*
 * Clears the saved ignore_products list, pushes a ResetBasket action to the basket store, and
 * resets the comparator store. It does all three synchronously, in that order, within one invoke.
 * Nothing is launched on the coroutine scope and nothing is returned.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.base.useCase.UseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.store.basketComparator.BasketComparatorStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ResetBasketComparatorUseCase(
  val basketStore: BasketStore = MiamDI.basketStore,
  private val basketComparatorStore: BasketComparatorStore = MiamDI.basketComparatorStore,
) : UseCase<Unit>, CoroutineScope by MainScope() {

  override fun invoke() {
    UserPreferencesInstance.instance.putList("ignore_products", listOf<String>())
    basketStore.pushAction(BasketAction.ResetBasket)
    basketComparatorStore.reset()
  }
}
