// Stand-in for the Piano Analytics Android SDK (io.piano.android.analytics), which no registry serves.
// No network: each event is merged with the stored context properties, kept or dropped by the
// current privacy mode, and written to the log.
package io.piano.android.analytics

import android.content.Context
import android.util.Log
import io.piano.android.analytics.model.ContextProperty
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.Property

class PianoAnalytics private constructor(configuration: Configuration) {
    val privacyModesStorage = PrivacyModesStorage(configuration.defaultPrivacyMode)
    val contextPropertiesStorage = ContextPropertiesStorage()

    fun sendEvents(vararg events: Event) {
        val context = contextPropertiesStorage.takeForEvent()
        val mode = privacyModesStorage.currentMode
        for (event in events) {
            if (!mode.allows(event.name)) {
                Log.d(TAG, "dropped by privacy mode ${mode.name}: ${event.name}")
                continue
            }
            val merged = LinkedHashMap<String, Property>()
            (context + event.properties).forEach { merged[it.name.key] = it }
            Log.d(TAG, "${event.name} ${merged.values.joinToString { "${it.name.key}=${it.value}" }}")
        }
    }

    companion object {
        private const val TAG = "PianoAnalytics"

        @Volatile
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun init(context: Context, configuration: Configuration): PianoAnalytics =
            PianoAnalytics(configuration).also {
                instance = it
                Log.d(TAG, "init for ${context.packageName}: ${configuration.collectDomain} site ${configuration.site}")
            }

        @JvmStatic
        fun getInstance(): PianoAnalytics =
            instance ?: throw IllegalStateException("PianoAnalytics.init was not called")
    }
}

class Configuration private constructor(
    internal val collectDomain: String,
    internal val site: Int,
    internal val defaultPrivacyMode: PrivacyMode,
) {
    class Builder(private val collectDomain: String, private val site: Int) {
        private var privacyMode: PrivacyMode = PrivacyMode.OPTIN

        fun defaultPrivacyMode(mode: PrivacyMode) = apply { privacyMode = mode }

        fun build() = Configuration(collectDomain, site, privacyMode)
    }
}

class PrivacyModesStorage internal constructor(initial: PrivacyMode) {
    @Volatile
    var currentMode: PrivacyMode = initial
        @JvmName("changeCurrentMode") set

    // The app sets the mode both as a property and through this call.
    fun setCurrentMode(mode: PrivacyMode) {
        currentMode = mode
    }
}

/**
 * Persistent context properties go with every later event; the others go with the next event only.
 * A property stored again under the same name replaces the earlier one.
 */
class ContextPropertiesStorage internal constructor() {
    private val persistent = LinkedHashMap<String, Property>()
    private val nextEventOnly = LinkedHashMap<String, Property>()

    @Synchronized
    fun add(contextProperty: ContextProperty) {
        val target = if (contextProperty.persistent) persistent else nextEventOnly
        contextProperty.properties.forEach { target[it.name.key] = it }
    }

    @Synchronized
    internal fun takeForEvent(): List<Property> =
        (persistent.values + nextEventOnly.values).also { nextEventOnly.clear() }
}
