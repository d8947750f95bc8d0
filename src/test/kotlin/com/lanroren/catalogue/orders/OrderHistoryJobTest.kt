package com.lanroren.catalogue.orders

import android.app.Application
import com.lanroren.catalogue.R
import com.lanroren.catalogue.screens.account.orders.OrdersActivityViewModelImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** O1: the history merges the user's app orders and store receipts, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderHistoryJobTest {
    @get:Rule
    val shop = ShopTestRule()

    @Test
    fun historyListsAppOrdersAndStoreReceiptsNewestFirst() {
        val k = shop.koin
        val vm = OrdersActivityViewModelImpl(k.get(), k.get(), k.get(), k.get(), k.get(), shop.context)
        val inStore = shop.context.getString(R.string.in_store_label)

        val rows = vm.orders.await { rows -> rows.any { it.typeLabel == inStore } && rows.any { it.typeLabel != inStore } }

        assertEquals(rows.sortedByDescending { it.date }, rows)
        val app = rows.single { it.orderInformations.startsWith("O-DEMO-1") }
        assertTrue(app.displayClientService && app.displayOrderRating)
        assertTrue(rows.filter { it.typeLabel == inStore }.none { it.displayOrderRating })
    }
}
