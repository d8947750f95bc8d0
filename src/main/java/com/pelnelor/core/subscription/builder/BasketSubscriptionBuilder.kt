/*
 * Collects one basket publisher and one basket subscriber and hands them back as a pair through
 * build, which throws IllegalArgumentException when either of them has not been set.
 */
package com.pelnelor.core.subscription.builder

import com.pelnelor.core.subscription.publisher.BasketPublisher
import com.pelnelor.core.subscription.subscriber.BasketSubscriber

class BasketSubscriptionBuilder {

    var basketPublisher: BasketPublisher? = null
    var basketSubscriber: BasketSubscriber? = null

    @PublishedApi
    internal fun build(): Pair<BasketSubscriber, BasketPublisher> {
        // Copied into locals so the nullable mutable properties can be smart-cast to non-null
        // after the require check.
        val subscriber = basketSubscriber
        val publisher = basketPublisher

        require(publisher != null && subscriber != null) {
            "[Miam SDK] You must register a basket publisher and subscribe to Miam's basket updates."
        }

        return subscriber to publisher
    }

    fun register(publisher: BasketPublisher) {
        basketPublisher = publisher
    }

    fun subscribe(subscriber: BasketSubscriber) {
        basketSubscriber = subscriber
    }
}
