/*
 * Decides whether Ktor retries a response: true for HTTP 429, or for a 401 whose expired-signature
 * header is true. On the expired-token case it may also push a TokenExpired notice through
 * MiamDI.userNotifier.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.notifier.user.UserNotification
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse

object RetryConditionPredicate : (HttpRequestRetry.ShouldRetryContext, HttpRequest, HttpResponse) -> Boolean {
    override fun invoke(
        context: HttpRequestRetry.ShouldRetryContext,
        request: HttpRequest,
        response: HttpResponse
    ): Boolean {
        // expired token to 401 with header contains expired-signature: true
        val tokenExpired = response.status.value == 401 && response.headers.contains("expired-signature", "true")
        // Notify the user that his token is expired
        if (context.retryCount == 1 && tokenExpired) {
            // Gated on retryCount 1, so repeated expired-token retries of one request push the
            // notice once, not per attempt.
            MiamDI.userNotifier.push(UserNotification.TokenExpired)
        }
        return response.status.value == 429 || tokenExpired
    }
}
