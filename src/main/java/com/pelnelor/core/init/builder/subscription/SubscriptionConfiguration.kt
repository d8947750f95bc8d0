/*
 * Immutable pair of the basket subscriber and publisher that SdkBuilder.build passes to
 * Sdk.initialise.
 */
package com.pelnelor.core.init.builder.subscription

import com.pelnelor.core.subscription.publisher.BasketPublisher
import com.pelnelor.core.subscription.subscriber.BasketSubscriber

public data class SubscriptionConfiguration(
    val basketSubscriber: BasketSubscriber,
    val basketPublisher: BasketPublisher,
)
