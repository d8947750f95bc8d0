package com.lanroren.catalogue

import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin

/**
 * The app under Robolectric (robolectric.properties names it): first what Firebase's init provider
 * does on a device, since Robolectric runs no content providers; then the app's own start. A test
 * JVM creates one application per test, while Koin's context is process-wide.
 */
class TestLanrorenApplication : LanrorenApplication() {
    override fun onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        stopKoin()
        super.onCreate()
    }
}
