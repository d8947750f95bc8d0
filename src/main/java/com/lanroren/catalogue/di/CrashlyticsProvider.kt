/*
 * Supplies the default-app FirebaseCrashlytics instance, which needs Firebase to be initialized
 * already.
 */
package com.lanroren.catalogue.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.definition.Definition

val CrashlyticsProvider: Definition<FirebaseCrashlytics> =
    {
        FirebaseCrashlytics.getInstance()
    }
