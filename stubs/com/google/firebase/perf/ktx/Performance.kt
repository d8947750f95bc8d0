// Stand-in for Firebase Performance's Kotlin extension (com.google.firebase.perf.ktx.performance).
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
