/*
 * Collects the subscription configuration and the SDK requirement set on this DSL receiver;
 * build() checks that both were set, then passes them to Sdk.initialise.
 */
package com.pelnelor.core.init.builder

import com.pelnelor.core.init.Sdk
import com.pelnelor.core.init.SdkDsl
import com.pelnelor.core.init.SdkRequirement
import com.pelnelor.core.init.builder.subscription.SubscriptionConfiguration
import kotlin.PublishedApi

@SdkDsl
public class SdkBuilder {
    @PublishedApi
    internal var subscriptionsConfiguration: SubscriptionConfiguration? = null
    @PublishedApi
    internal var sdkRequirement: SdkRequirement? = null

    /**
     * Subscriptions are checked first, so with neither set the error is about subscriptions;
     * Sdk.initialise runs only when both checks pass.
     */
    @PublishedApi
    internal fun build() {
        val subscription = checkNotNull(subscriptionsConfiguration) {
            "[Mealz SDK] You must set basket subscriptions."
        }
        val sdkRequirements = checkNotNull(sdkRequirement) {
            "[Mealz SDK] You must provided a sdk requirements."
        }
        Sdk.initialise(sdkRequirements, subscription)
    }
}
