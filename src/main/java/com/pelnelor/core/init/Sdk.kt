/*
 * Holds the single SDK instance built from the requirement and the subscription configuration.
 * initialise assigns the companion's backing property, whose setter keeps only the first non-null
 * value and immediately runs start on it. start registers the key, then the context, then
 * initialises the basket, basket comparator and availability stores before logging. instance
 * returns the stored value and throws IllegalStateException until initialise has run.
 */
package com.pelnelor.core.init

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.init.builder.subscription.SubscriptionConfiguration
import com.pelnelor.core.store.availability.AvailabilityStoreImp
import com.pelnelor.core.store.basket.BasketStoreImp
import com.pelnelor.core.store.basketComparator.BasketComparatorStoreImp
import com.pelnelor.core.usecase.environment.InitContextUseCase
import com.pelnelor.core.usecase.environment.InitMiamFromBase64KeyUseCase

class Sdk private constructor(
    val sdkRequirement: SdkRequirement,
    val subscriptions: SubscriptionConfiguration
) {

    companion object {
        // Only the first non-null instance is kept and started
        private var sdk: Sdk? = null
            set(value) {
                // A second initialise is silently dropped, so start runs at most once through this
                // setter.
                if (field != null) return

                if (value != null) {
                    field = value
                    start(value)
                }
            }

        internal val instance: Sdk
            get() {
                return sdk ?: throw IllegalStateException("You must initialise the Mealz SDK first.")
            }

        @PublishedApi
        internal fun initialise(sdkRequirement: SdkRequirement, subscription: SubscriptionConfiguration) {
            sdk = Sdk(sdkRequirement, subscription)
        }

        fun start(sdk: Sdk) {
            InitMiamFromBase64KeyUseCase.create(sdk.sdkRequirement.key)
            InitContextUseCase()(sdk.sdkRequirement.context)
            BasketStoreImp.initialise()
            BasketComparatorStoreImp.initialise()
            AvailabilityStoreImp.initialise()
            LogHandler.info("[Mealz SDK] Started.")
        }
    }
}
