/*
 * Acts as a state reducer that puts the notification's basket entry into the product state;
 * status, ingredient and guests keep their values.
 */
package com.pelnelor.core.viewModels.product

import com.pelnelor.core.notifier.basket.BasketNotification

class ApplyBasketNotificationState(private val notification: BasketNotification) :
    ((ProductContract.State) -> ProductContract.State) {

    override fun invoke(state: ProductContract.State): ProductContract.State {
        return state.copy(basketEntry = this.notification.basketEntry)
    }
}
