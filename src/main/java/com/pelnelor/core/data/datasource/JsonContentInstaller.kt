package com.pelnelor.core.data.datasource

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Installs JSON content negotiation; all format settings come from JsonConfigurer.
 */
object JsonContentInstaller : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        config.json(
            Json(builderAction = JsonConfigurer)
        )
    }
}
