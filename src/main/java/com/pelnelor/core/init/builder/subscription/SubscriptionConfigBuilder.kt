/*
 * Holds the basket subscriber and publisher set on this DSL receiver and packs them into a
 * SubscriptionConfiguration, throwing IllegalStateException if either is still null. Arguments
 * evaluate in order, so the subscriber check runs first.
 */
package com.pelnelor.core.init.builder.subscription

import com.pelnelor.core.init.SdkDsl
import com.pelnelor.core.subscription.publisher.BasketPublisher
import com.pelnelor.core.subscription.subscriber.BasketSubscriber
import kotlin.PublishedApi

@SdkDsl
public class SubscriptionConfigBuilder {
    @PublishedApi
    internal var basketSubscriber: BasketSubscriber? = null
    @PublishedApi
    internal var basketPublisher: BasketPublisher? = null

    @PublishedApi
    internal fun build(): SubscriptionConfiguration =
        SubscriptionConfiguration(
            basketSubscriber = checkNotNull(basketSubscriber) {
                "[Miam SDK] You must subscribe to the basket updates."
            },
            basketPublisher = checkNotNull(basketPublisher) {
                "[Miam SDK] You must register to Miam's basket changes"
            },
        )
}
