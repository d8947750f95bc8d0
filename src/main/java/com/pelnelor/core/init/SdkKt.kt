/*
 * Builder DSL helpers: each creates a fresh builder, applies the caller's lambda to it, then
 * stores the built result on the receiver, replacing any earlier value. The JvmName annotation
 * sets the class name seen from Java.
 */
@file:JvmName("SdkKt")

package com.pelnelor.core.init

import com.pelnelor.core.init.builder.SdkBuilder
import com.pelnelor.core.init.builder.SdkRequirementBuilder
import com.pelnelor.core.init.builder.subscription.SubscriptionConfigBuilder
import com.pelnelor.core.subscription.builder.BasketSubscriptionBuilder

fun SubscriptionConfigBuilder.basket(init: BasketSubscriptionBuilder.() -> Unit) {
    val builder = BasketSubscriptionBuilder()
    builder.init()
    // The first component of the built value is taken as the subscriber and the second as the
    // publisher.
    val (subscriber, publisher) = builder.build()
    this.basketPublisher = publisher
    this.basketSubscriber = subscriber
}

fun SdkBuilder.sdkRequirement(init: SdkRequirementBuilder.() -> Unit) {
    val builder = SdkRequirementBuilder()
    builder.init()
    this.sdkRequirement = builder.build()
}

fun SdkBuilder.subscriptions(init: SubscriptionConfigBuilder.() -> Unit) {
    val builder = SubscriptionConfigBuilder()
    builder.init()
    this.subscriptionsConfiguration = builder.build()
}
