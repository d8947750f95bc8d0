package com.lanroren.catalogue

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel.DeliveryInfos
import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

    /** The test's activities not yet destroyed, with how far they got: 1 created, 2 started, 3 resumed. */
    private val screens = LinkedHashMap<Activity, Int>()

    override fun before() {
        Backend.start(URI(BuildConfig.API_BASE_URL).port)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { screens[activity] = 1 }
            override fun onActivityStarted(activity: Activity) { screens[activity] = 2 }
            override fun onActivityResumed(activity: Activity) { screens[activity] = 3 }
            override fun onActivityPaused(activity: Activity) { screens[activity] = 2 }
            override fun onActivityStopped(activity: Activity) { screens[activity] = 1 }
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { screens.remove(activity) }
        })
    }

    /**
     * Closes the test's screens, so that what their background work posts later (a dialog, a screen) has
     * nowhere to land in the next test of the JVM; then stops the stand-in. A fault in a screen's own close,
     * taken down from outside, is not what its test checks: its observers are gone before its onDestroy runs.
     */
    override fun after() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        screens.toList().asReversed().forEach { (activity, reached) ->
            if (reached > 2) runCatching { instrumentation.callActivityOnPause(activity) }
            if (reached > 1) runCatching { instrumentation.callActivityOnStop(activity) }
            runCatching { instrumentation.callActivityOnDestroy(activity) }
        }
        idle(0)
        Backend.stop()
    }

    inline fun <reified T : Any> get(): T = koin.get()

    fun login(email: String = "demo@example.com", password: String = "Demo1234!") =
        runBlocking { get<ConnexionBusinessModel>().connect(email, password) }

    /** Click & collect at store 1001, as the store choice sets it. */
    fun fromStore1001() = get<DeliveryBusinessModel>().setInfos(DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
        storeId = "1001", slots = emptyList(), storeName = "Lanroren Bastille", asap_label = null, storeAddress = ""))

    /**
     * Delivery from [storeId] to [address], as the store list sets it at any hour: the store as offered for one
     * of its slots. Not "asap", which no store offers at night, nor the first slot, which lapses when the hour
     * turns during the test.
     */
    fun deliverFrom(storeId: String, address: DeliveryAddress): DeliveryInfos {
        val delivery = get<DeliveryBusinessModel>()
        val slot = Backend.state.run { synchronized(this) { slots(store(storeId)!!)[1].let { slotString(it.first, it.second) } } }
        val store = runBlocking { delivery.getStoresToPick(slot, DeliveryBusinessModel.DELIVERY_TYPE, lat = address.lat, lon = address.lon) }!!
            .storesAvailable.first { it.id == storeId }
        delivery.setInfos(DeliveryInfos.Deliver(store, slot, storeId, emptyList(), false, store.storeName, address, null))
        return until { delivery.deliveryInfos.value?.takeIf { it.storeId == storeId } }
    }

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

/** This view and every view under it, depth first. */
fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

fun View.texts() = all().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }.toList()

/** Waits for the shown text view that reads [text]; fails with what is shown. */
fun View.withText(text: String) = try { until { all().firstOrNull { it.isShown && it is TextView && it.text.toString() == text } } }
    catch (e: IllegalStateException) { throw AssertionError("No $text in ${texts()}") }

/** Whether the whole of this view lies within its window's visible frame. */
fun View.onScreen(): Boolean {
    val view = Rect()
    val screen = Rect().also { getWindowVisibleDisplayFrame(it) }
    return isShown && getGlobalVisibleRect(view) && view.height() == height && screen.contains(view)
}

/** Scrolls the scrolling views that hold this one to it, as a user's swipe would, and checks that it is then on screen. */
fun View.scrolledTo(): View {
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    idle(0)
    assertTrue("$this is not on screen", onScreen())
    return this
}

/** The list cell holding [name]. */
fun View.cell(name: String): View = generateSequence(withText(name)) { it.parent as? View }.first { it.parent is RecyclerView }

fun FragmentManager.deep(): Sequence<Fragment> = fragments.asSequence().flatMap { sequenceOf(it) + it.childFragmentManager.deep() }

/** A plain activity on the app's theme, showing [fragment]. */
fun host(fragment: Fragment): FragmentActivity {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    return controller.setup().get().apply {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }
}
