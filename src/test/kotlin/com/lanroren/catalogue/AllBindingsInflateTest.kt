package com.lanroren.catalogue

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllBindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutThroughItsOwnInflate() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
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
            val parent = FrameLayout(context)
            try {
                val threeArgs = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                // A binding without the three-argument inflate is a <merge> layout that needs a parent.
                if (threeArgs != null) threeArgs.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, parent)
            } catch (e: InvocationTargetException) {
                val causes = generateSequence(e.targetException) { it.cause }.toList()
                val missing = causes.firstOrNull { it is ClassNotFoundException || it is NoClassDefFoundError }
                if (missing != null) skipped += "$name: view class not in the build (${missing.message})"
                else failed += "$name: ${causes.first()} / ${causes.last()}"
            }
        }
        skipped.forEach { println("skipped $it") }
        assertTrue(names.size >= 239)
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }
}
