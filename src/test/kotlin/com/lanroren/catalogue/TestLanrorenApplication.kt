package com.lanroren.catalogue

import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin

/**
 * The app under Robolectric (robolectric.properties names it): first what Firebase's and Facebook's
 * init providers do on a device, since Robolectric runs no content providers; then the app's own
 * start. A test JVM creates one application per test, while Koin's context is process-wide.
 */
class TestLanrorenApplication : LanrorenApplication() {
    override fun onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(this)
        stopKoin()
        super.onCreate()
    }
}
