// Stand-in for the Sematext Logsene client (com.sematext.logseneandroid.Logsene), which no registry
// serves. No shipping of logs: messages go to the device log.
package com.sematext.logseneandroid

import android.content.Context
import android.util.Log

class Logsene private constructor() {
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "Logsene"
        private val instance = Logsene()

        @JvmStatic
        fun init(context: Context) {
            Log.d(TAG, "init for ${context.packageName}")
        }

        @JvmStatic
        fun getInstance() = instance
    }
}
