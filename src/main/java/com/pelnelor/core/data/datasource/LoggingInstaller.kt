/*
 * Routes Ktor client logging through HttpLogger at LogLevel.ALL, which includes headers and
 * bodies.
 */
package com.pelnelor.core.data.datasource

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

object LoggingInstaller : (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.logger = HttpLogger
        config.level = LogLevel.ALL
    }
}
