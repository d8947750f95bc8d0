package com.pelnelor.core.handler

import android.util.Log

/**
 * The SDK's logger. Errors are always written; debug, info and warnings only once the host has
 * chosen [LogLevels.ALL_LOGS].
 */
class LogHandler {
    enum class LogLevels {
        ERRORS_ONLY,
        ALL_LOGS
    }

    companion object {
        private const val TAG = "Mealz"
        private var logLevel = LogLevels.ERRORS_ONLY

        fun setLogLevel(level: LogLevels) {
            logLevel = level
        }

        val debug: (String) -> Unit = { if (logLevel == LogLevels.ALL_LOGS) Log.d(TAG, it) }
        val info: (String) -> Unit = { if (logLevel == LogLevels.ALL_LOGS) Log.i(TAG, it) }
        val warn: (String) -> Unit = { if (logLevel == LogLevels.ALL_LOGS) Log.w(TAG, it) }
        val error: (String) -> Unit = { Log.e(TAG, it) }
    }
}
