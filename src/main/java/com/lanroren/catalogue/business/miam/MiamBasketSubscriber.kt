/*
 * Function object that, given a basket subscription builder, subscribes and then registers the
 * same manager on it.
 */
package com.lanroren.catalogue.business.miam

import com.pelnelor.core.subscription.builder.BasketSubscriptionBuilder

class MiamBasketSubscriber(private val manager: MiamManagerImpl) : (BasketSubscriptionBuilder) -> Unit {
    override fun invoke(basketBuilder: BasketSubscriptionBuilder) {
        basketBuilder.subscribe(manager)
        basketBuilder.register(manager)
    }
}
