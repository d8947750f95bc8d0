package com.lanroren.catalogue.orders

import android.app.Application
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheetViewModel.OneShotAction
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheetViewModelImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** O7: rating a delivered order stores the rating and opens the feedback page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateOrderJobTest {
    @get:Rule
    val shop = ShopTestRule()

    @Test
    fun ratingIsStoredAndTheFeedbackPageOpens() {
        val k = shop.koin
        val services = k.get<Services>()
        val vm = OrderRatingBottomSheetViewModelImpl(k.get(), services, k.get(), k.get(), k.get(), shop.context)

        vm.onRating(5, runBlocking { services.getOrder("O-DEMO-1") })

        val page = vm.oneShotAction.await() as OneShotAction.OpenWebView
        assertTrue(page.url.contains("cz_answer=5"))
        assertEquals(true, runBlocking { services.getOrder("O-DEMO-1") }.isRated)
    }
}
