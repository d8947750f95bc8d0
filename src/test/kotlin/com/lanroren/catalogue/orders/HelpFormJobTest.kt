package com.lanroren.catalogue.orders

import android.app.Application
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.account.orders.informations.ZenleRoActivityViewModelImpl
import com.lanroren.catalogue.screens.account.orders.informations.ZenleRoEntryFragmentViewModel.HelpItem
import com.lanroren.catalogue.screens.account.orders.informations.ZenleRoEntryFragmentViewModel.OneShotAction
import com.lanroren.catalogue.screens.account.orders.informations.ZenleRoEntryFragmentViewModelImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Backend

/** O8: the user picks a help topic about an order, answers its question and sends the form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpFormJobTest {
    @get:Rule
    val shop = ShopTestRule()

    @Test
    fun helpFormAboutAnOrderIsSent() {
        val k = shop.koin
        val help = ZenleRoActivityViewModelImpl(k.get(), k.get(), shop.context)
        help.init("O-DEMO-1", false)
        val entry = help.helpEntries.await { it.entries.isNotEmpty() }.entries.first { it.identifiant == "FAQ_RETARD" }
        while (help.order == null) help.entriesLoader.await()
        k.get<UserBusinessModel>().me.await()

        val form = ZenleRoEntryFragmentViewModelImpl(k.get(), k.get(), shop.context)
        form.loadData(entry, help.order)
        val items = form.items.await()
        items.filterIsInstance<HelpItem.QuestionItem>().first { it.isMandatory }.textCallback(true, "Une heure")
        items.filterIsInstance<HelpItem.FooterItem>().single().onSendTap()

        assertEquals(OneShotAction.ShowSuccessScreen, form.oneShotAction.await())
        val sent = Backend.state.tracking.last { it.get("kind").asString == "easiware" }.toString()
        assertTrue(sent.contains("FAQ_RETARD") && sent.contains("Une heure"))
    }
}
