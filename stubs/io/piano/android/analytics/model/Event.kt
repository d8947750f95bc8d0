// Stand-in for the Piano Analytics SDK's event model (io.piano.android.analytics.model.Event).
package io.piano.android.analytics.model

class Event private constructor(internal val name: String, internal val properties: Set<Property>) {
    class Builder(private val name: String, private val properties: Set<Property>) {
        fun build() = Event(name, LinkedHashSet(properties))
    }
}
