// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.FirebasePerformance), which
// no registry serves. No upload: traces are timed and written to the log when stopped.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    fun newTrace(name: String) = Trace(name)

    companion object {
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = shared
    }
}
