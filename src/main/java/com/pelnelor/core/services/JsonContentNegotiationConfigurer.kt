/*
 * Installs kotlinx JSON serialization into a Ktor client's content negotiation, wherever a
 * ContentNegotiation.Config lambda is accepted.
 */
package com.pelnelor.core.services

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

internal object JsonContentNegotiationConfigurer : (ContentNegotiation.Config) -> Unit {
    override operator fun invoke(config: ContentNegotiation.Config) {
        config.json(
            json = Json,
        )
    }
}
