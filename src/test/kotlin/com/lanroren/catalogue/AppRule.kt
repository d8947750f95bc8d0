package com.lanroren.catalogue

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanroren.catalogue.business.ConnexionBusinessModel
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import java.net.URI

/**
 * The app as it starts (TestLanrorenApplication runs LanrorenApplication with all its Koin modules)
 * on the stand-in backend, which listens where BuildConfig.API_BASE_URL points (fresh seed per test).
 */
class AppRule : ExternalResource() {
    val koin: Koin get() = GlobalContext.get()

    override fun before() { Backend.start(URI(BuildConfig.API_BASE_URL).port) }

    override fun after() { Backend.stop() }

    inline fun <reified T : Any> get(): T = koin.get()

    fun login(email: String = "demo@example.com", password: String = "Demo1234!") =
        runBlocking { get<ConnexionBusinessModel>().connect(email, password) }

    /** Creates, starts and resumes an activity, then lets its background loads land. */
    inline fun <reified A : Activity> launch(intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(A::class.java, intent).setup().also { idle() }
}

/** Runs the main looper while background work (coroutines, OkHttp) posts to it. */
fun idle(millis: Long = 300) {
    val end = System.currentTimeMillis() + millis
    do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (System.currentTimeMillis() < end)
}

/** Runs the main looper until [value] gives non-null, or fails after ten seconds. */
fun <T : Any> until(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(20)
    }
}

/** Observes until a value passes [accept]. */
fun <T> LiveData<T>.awaitValue(accept: (T & Any) -> Boolean = { true }): T & Any {
    var last: T? = null
    val observer = Observer<T> { last = it }
    observeForever(observer)
    try { return until { last?.takeIf(accept) } } finally { removeObserver(observer) }
}
