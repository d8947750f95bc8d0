package com.lanroren.catalogue

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllBindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutThroughItsOwnInflate() {
        // Custom views such as DeliveryAddressControllerView take their view model from the app's Koin.
        // An activity on a Material theme: the views get its inflater and a LifecycleOwner context.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.create().get()
        val inflater = activity.layoutInflater
        val names = File("src/main/java/com/lanroren/catalogue/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        val failed = mutableListOf<String>()
        for (name in names) {
            val cls = Class.forName("com.lanroren.catalogue.databinding.$name")
            val parent = FrameLayout(activity)
            try {
                val threeArgs = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                // A binding without the three-argument inflate is a <merge> layout that needs a parent.
                if (threeArgs != null) threeArgs.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, parent)
            } catch (e: InvocationTargetException) {
                val causes = generateSequence(e.targetException) { it.cause }.toList()
                failed += "$name: ${causes.first()} / ${causes.last()}"
            }
        }
        assertTrue(names.size >= 239)
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }
}
