// Stand-in for the Piano Analytics SDK's privacy modes (io.piano.android.analytics.model.PrivacyMode).
// OPTIN lets every event through; EXEMPT only the event names added to its allowedEventNames.
package io.piano.android.analytics.model

import java.util.Collections

class PrivacyMode private constructor(internal val name: String, private val allowsAll: Boolean) {
    val allowedEventNames: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    internal fun allows(eventName: String) = allowsAll || eventName in allowedEventNames

    companion object {
        @JvmField
        val OPTIN = PrivacyMode("optin", true)

        @JvmField
        val EXEMPT = PrivacyMode("exempt", false)
    }
}
