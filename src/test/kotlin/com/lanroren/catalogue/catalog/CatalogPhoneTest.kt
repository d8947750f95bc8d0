package com.lanroren.catalogue.catalog

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.cell
import com.lanroren.catalogue.deep
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.onScreen
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.until
import com.lanroren.catalogue.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Jobs C7 and C10 on a phone: Robolectric's default size, no qualifiers, text measured as StartApp draws it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogPhoneTest {
    @get:Rule val app = AppRule()

    @Test
    fun c7_aNonMemberTapsSubscribeOnThePromotions() {
        val promos = app.launch<PromotionsActivity>().get()
        promos.window.decorView.withText("Adhérer à la carte de fidélité").performClick()
        assertEquals(PromotionsActivity.OPEN_BIBI_RESULT, shadowOf(promos).resultCode)
        assertTrue(promos.isFinishing)
    }

    @Test
    fun c10_aWeighedProductIsTypedOnTheKeypad() {
        app.fromStore1001()
        val search = app.launch<CatalogActivity>(Intent(RuntimeEnvironment.getApplication(), CatalogActivity::class.java)).get()
        search.window.decorView.withText("tomates")
        search.findViewById<TextView>(R.id.editTextSearch).text = "bananes"
        search.window.decorView.cell("Bananes").findViewById<View>(R.id.bulkQuantityControler).findViewById<View>(R.id.btnAdd).performClick()
        val sheet = until { search.supportFragmentManager.deep().filterIsInstance<SelectProductBulkBottomSheet>().firstOrNull()?.view }
        listOf("7", "5", "0").forEach { sheet.withText(it).performClick(); idle() }
        val add = sheet.withText("Ajouter au panier").parent as View
        val offScreen = ((0..9).map { sheet.withText("$it") } + add).filterNot { it.onScreen() }
        assertTrue("Off screen: $offScreen", offScreen.isEmpty())
        add.performClick()
        assertEquals(750, until { app.get<CartBusinessModel>().getItemQuantityInCart("1000004").takeIf { it > 0 } })
    }
}
