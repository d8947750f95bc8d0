package com.pelnelor.core.data.datasource

import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.HttpHeaders

/**
 * Applied to every request, so each one carries the base URL, JSON:API media types and these
 * version headers.
 */
object DefaultRequestInitializer : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(defaultRequest: DefaultRequest.DefaultRequestBuilder) {
        defaultRequest.url(Client.baseUrl)
        defaultRequest.headers.append(HttpHeaders.Accept, Client.CONTENT_TYPE)
        defaultRequest.headers.append(HttpHeaders.ContentType, Client.CONTENT_TYPE)
        defaultRequest.headers.append(Client.FRONT_TYPE_HEADER_NAME, Client.FRONT_TYPE_VALUE)
        defaultRequest.headers.append(Client.FRONT_VERSION_HEADER_NAME, "4.0.0")
        defaultRequest.headers.append(Client.API_VERSION_HEADER_NAME, "4.8.0")
    }
}
