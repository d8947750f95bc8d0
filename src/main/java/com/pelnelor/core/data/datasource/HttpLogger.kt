/*
 * Forwards each Ktor Logging message to LogHandler at info level.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import io.ktor.client.plugins.logging.Logger

internal object HttpLogger : Logger {
    override fun log(message: String) {
        LogHandler.info.invoke(message)
    }
}
