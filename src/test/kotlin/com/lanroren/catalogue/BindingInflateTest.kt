/*
 * Checks that the maintenance screen's view binding inflates and that each of its fields is the
 * very view its layout id resolves to. The plain Application in @Config replaces the app's own
 * application class, keeping its startup out of the test. A Material theme is wrapped around the
 * context so the layout's themed widgets can inflate.
 */
package com.lanroren.catalogue

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.lanroren.catalogue.databinding.ActivityMaintenanceBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    @Test
    fun maintenanceBindingInflatesAndFindsItsViewsByTheirCommittedIds() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val binding = ActivityMaintenanceBinding.inflate(LayoutInflater.from(context))

        val root = binding.root
        assertSame(binding.btnFidCard, root.findViewById(R.id.btnFidCard))
        assertSame(binding.btnRetry, root.findViewById(R.id.btnRetry))
        assertSame(binding.errorMessage, root.findViewById(R.id.errorMessage))
        assertSame(binding.guideline, root.findViewById(R.id.guideline))
        assertSame(binding.oups, root.findViewById(R.id.oups))
        // getResourceEntryName maps the id numbers back to the names "btnRetry" and
        // "activity_maintenance", so renaming that id or that layout fails this test.
        assertEquals("btnRetry", context.resources.getResourceEntryName(R.id.btnRetry))
        assertEquals("activity_maintenance", context.resources.getResourceEntryName(R.layout.activity_maintenance))
    }
}
