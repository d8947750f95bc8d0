// Stand-in for the Dynatrace agent's privacy settings (com.dynatrace.android.agent.conf):
// UserPrivacyOptions and DataCollectionLevel.
package com.dynatrace.android.agent.conf

/**
 * Only USER_BEHAVIOR here; the Dynatrace agent's enum also has OFF and PERFORMANCE.
 */
enum class DataCollectionLevel { USER_BEHAVIOR }

class UserPrivacyOptions private constructor(
    private val dataCollectionLevel: DataCollectionLevel?,
    private val crashReportingOptedIn: Boolean,
    private val crashReplayOptedIn: Boolean,
) {
    override fun toString() =
        "UserPrivacyOptions(level=$dataCollectionLevel, crashReporting=$crashReportingOptedIn, crashReplay=$crashReplayOptedIn)"

    class Builder internal constructor() {
        private var level: DataCollectionLevel? = null
        private var crashReporting = false
        private var crashReplay = false

        fun withDataCollectionLevel(level: DataCollectionLevel) = apply { this.level = level }

        fun withCrashReportingOptedIn(optedIn: Boolean) = apply { crashReporting = optedIn }

        fun withCrashReplayOptedIn(optedIn: Boolean) = apply { crashReplay = optedIn }

        fun build() = UserPrivacyOptions(level, crashReporting, crashReplay)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
