/*
 * Returns the wait before a Ktor retry: after a 429 it is retry times 800 ms, so retry 3 waits
 * 2400 ms; otherwise, including when there is no response, 500 ms.
 */
package com.pelnelor.core.data.datasource

import io.ktor.client.plugins.HttpRequestRetry

object RetryDelayCalculator : (HttpRequestRetry.DelayContext, Int) -> Long {
    override fun invoke(context: HttpRequestRetry.DelayContext, retry: Int): Long {
        // Rate-limited responses wait longer with each retry
        val delay = if (context.response?.status?.value == 429) {
            retry * 800L
        } else {
            500L
        }
        return delay
    }
}
