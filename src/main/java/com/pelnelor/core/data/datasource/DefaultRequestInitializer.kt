/*
 * Gives Ktor's DefaultRequest a base URL from Client and headers that mark JSON:API content and
 * the front type and versions, as a function object that can be passed where a builder lambda is
 * expected.
 */
package com.pelnelor.core.data.datasource

import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.HttpHeaders

object DefaultRequestInitializer : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(defaultRequest: DefaultRequest.DefaultRequestBuilder) {
        defaultRequest.url(Client.baseUrl)
        defaultRequest.headers.append(HttpHeaders.Accept, "application/vnd.api+json")
        defaultRequest.headers.append(HttpHeaders.ContentType, "application/vnd.api+json")
        defaultRequest.headers.append("miam-front-type", "app")
        defaultRequest.headers.append("miam-front-version", "4.0.0")
        defaultRequest.headers.append("miam-api-version", "4.8.0")
    }
}
