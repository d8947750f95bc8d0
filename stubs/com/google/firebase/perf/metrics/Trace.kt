// Stand-in for a Firebase Performance custom trace (com.google.firebase.perf.metrics.Trace).
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(private val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private val metrics = LinkedHashMap<String, Long>()
    private var startedAt = -1L

    @Synchronized
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /**
     * Unchecked here; Firebase keeps at most five custom attributes per trace.
     */
    @Synchronized
    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    @Synchronized
    fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
    }

    @Synchronized
    fun stop() {
        if (startedAt < 0) return
        Log.d("FirebasePerformance", "$name: ${SystemClock.elapsedRealtime() - startedAt} ms $attributes $metrics")
        startedAt = -1L
    }
}
