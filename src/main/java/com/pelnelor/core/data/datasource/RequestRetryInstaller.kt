/*
 * Configures Ktor retries: up to five extra attempts, taken only when RetryConditionPredicate
 * accepts the response, each after the delay RetryDelayCalculator returns.
 */
package com.pelnelor.core.data.datasource

import io.ktor.client.plugins.HttpRequestRetry

object RequestRetryInstaller : (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(configuration: HttpRequestRetry.Configuration) {
        configuration.apply {
            maxRetries = 5
            retryIf(block = RetryConditionPredicate::invoke)

            delayMillis(
                block = RetryDelayCalculator::invoke
            )
        }
    }
}
