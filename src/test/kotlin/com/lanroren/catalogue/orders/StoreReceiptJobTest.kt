package com.lanroren.catalogue.orders

import android.app.Application
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.account.orders.StoreOrderDetailActivityViewModelImpl
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVM.OrderData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** O2: a store receipt opens with its products. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreReceiptJobTest {
    @get:Rule
    val shop = ShopTestRule()

    @Test
    fun storeReceiptShowsItsProducts() {
        val services = shop.koin.get<Services>()
        val receipt = runBlocking { services.getStoreOrders() }.storeOrders!!.first()
        val vm = StoreOrderDetailActivityViewModelImpl(services, shop.koin.get(), shop.context)

        vm.getStoreOrder(receipt.audit, receipt.auditKey)

        val data = vm.orderData.await() as OrderData.StoreOrderItem
        assertTrue(data.order.products.isNotEmpty())
    }
}
