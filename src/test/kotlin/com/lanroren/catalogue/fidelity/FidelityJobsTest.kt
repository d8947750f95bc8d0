package com.lanroren.catalogue.fidelity

import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModelImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs F1 to F10: the fidelity programme, through its view models, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FidelityJobsTest : FidelityTestBase() {

    @Test fun f1_tabShowsCagnotteCardAndProgress() {
        login()
        val vm = FidelityFragmentViewModelImpl(get(), get(), get(), get(), get(), get(), context)
        val header = await { vm.fidelityHeader.record().let { { it.lastOrNull()?.takeIf { h -> h.fidNumber != null } } } () }
        assertEquals("000001", header.fidNumber)
        println(header)
    }
}
