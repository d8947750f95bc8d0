package com.lanroren.catalogue.recipes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.pelnelor.core.di.MiamDI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The app as it starts (AppRule) for a logged-in user who chose store 1001; the app's start starts
 * the recipes SDK (its templates, then initMiam with the remote flag). The SDK is one per process and
 * stays bound to the first app started (its cart, its availability), while Robolectric starts an
 * app per test: so one test per class, and one JVM per class.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RecipesTestBase {
    @get:Rule val app = AppRule()
    val cart get() = app.get<CartBusinessModel>()

    @Before
    fun startRecipes() {
        check(!sdkStarted) { "The recipes SDK is one per process: one test per class" }
        sdkStarted = true
        app.login()
        runBlocking { app.get<UserBusinessModel>().me.update(true) }
        app.get<DeliveryBusinessModel>().setInfos(
            DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(storeId = "1001", slots = emptyList(), storeName = "1001", asap_label = null, storeAddress = "")
        )
        await { app.get<MiamManager>().isMiamActivated().value?.takeIf { it } }
        await { MiamDI.basketStore.basket?.takeIf { MiamDI.pointOfSaleStore.posId == "P1001" } }
    }

    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { launched += it }.setup().get()

    @After
    fun closeActivities() {
        launched.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs the main looper, its clock included (Compose frames, debounces), until [value] gives non-null. */
    fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out; on screen: " + runCatching { texts() }.getOrNull())
    }

    /** The Compose nodes under [root], or on screen (dialogs included) when it is null. */
    fun nodes(root: View? = null): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        root?.let(::walk) ?: ReflectionHelpers.getField<List<View>>(global, "mViews").forEach(::walk)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun SemanticsNode.describes(text: String) = config.getOrNull(SemanticsProperties.ContentDescription)?.any { text in it } == true

    /** The texts under [root] once drawn (Compose lays out what changed when the window draws), or on screen. */
    fun texts(root: View? = null): List<String> {
        root?.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return nodes(root).flatMap { it.texts() }
    }

    fun described(text: String) = nodes().firstOrNull { it.describes(text) }

    /** Waits for [text] on screen, then taps the nearest clickable node holding it. */
    fun click(text: String) = clickNode(await { nodes().firstOrNull { text in it.texts() } })

    fun clickNode(start: SemanticsNode) {
        var node: SemanticsNode? = start
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private companion object {
        var sdkStarted = false
    }
}
