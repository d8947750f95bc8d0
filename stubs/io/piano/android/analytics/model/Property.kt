// Stand-in for the Piano Analytics SDK's property model (io.piano.android.analytics.model):
// Property, PropertyName and ContextProperty.
package io.piano.android.analytics.model

data class PropertyName(val key: String)

data class Property(val name: PropertyName, val value: Any, val forceType: Type? = null) {
    enum class Type { STRING, BOOLEAN, INTEGER, FLOAT }
}

class ContextProperty(internal val properties: Set<Property>, internal val persistent: Boolean)
