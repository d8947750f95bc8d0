package com.lanroren.catalogue

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend
import java.io.File
import java.net.URI

/**
 * The README's start command: starts the stand-in backend, launches the app from its launcher
 * activity through the real Application and manifest, follows the activities it starts and saves a
 * PNG of each screen under target/screens. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Backend.start(URI(BuildConfig.API_BASE_URL).port)
        try {
            val dir = File("target/screens").apply { mkdirs() }
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.lanroren.catalogue", "com.lanroren.catalogue.screens.splash.SplashActivity")
            var n = 0
            while (intent != null && n < 6) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
                save(activity, File(dir, "%02d-%s.png".format(++n, type.simpleName)))
                println("Reached ${type.name}")
                intent = shadowOf(activity).nextStartedActivity
            }
        } finally {
            Backend.stop()
        }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        if (view.width == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
