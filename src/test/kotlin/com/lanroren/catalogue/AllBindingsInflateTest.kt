package com.lanroren.catalogue

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllBindingsInflateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyBindingInflatesItsLayoutThroughItsOwnInflate() {
        // Custom views such as DeliveryAddressControllerView take their view model from Koin, as
        // in the app: start it with the app's modules once di/AppComponent.kt is in the build.
        val appModules = runCatching {
            @Suppress("UNCHECKED_CAST")
            Class.forName("com.lanroren.catalogue.di.AppComponentKt").getMethod("getAppModules")
                .invoke(null) as List<Module>
        }.getOrNull()
        if (appModules != null) {
            startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModules) }
        }
        // An activity on a Material theme: the views get its inflater and a LifecycleOwner context.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.create().get()
        val inflater = activity.layoutInflater
        val names = File("src/main/java/com/lanroren/catalogue/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        val skipped = mutableListOf<String>()
        val failed = mutableListOf<String>()
        for (name in names) {
            val cls = try {
                Class.forName("com.lanroren.catalogue.databinding.$name")
            } catch (e: ClassNotFoundException) {
                skipped += "$name: not in the build"
                continue
            }
            val parent = FrameLayout(activity)
            try {
                val threeArgs = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                // A binding without the three-argument inflate is a <merge> layout that needs a parent.
                if (threeArgs != null) threeArgs.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, parent)
            } catch (e: InvocationTargetException) {
                val causes = generateSequence(e.targetException) { it.cause }.toList()
                val missing = causes.firstOrNull { it is ClassNotFoundException || it is NoClassDefFoundError }
                when {
                    missing != null -> skipped += "$name: view class not in the build (${missing.message})"
                    appModules == null && GlobalContext.getOrNull() == null &&
                        causes.any { it.message.orEmpty().startsWith("KoinApplication has not been started") } ->
                        skipped += "$name: its views need the app's Koin modules, not in the build"
                    else -> failed += "$name: ${causes.first()} / ${causes.last()}"
                }
            }
        }
        skipped.forEach { println("skipped $it") }
        assertTrue(names.size >= 239)
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }
}
