package com.lanroren.catalogue.catalog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.R
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.SortProductDialogFragment
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivity
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragment
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.strs

/** Jobs C1–C12: the catalogue screens as the app starts them, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class CatalogJobsTest {
    @get:Rule val app = AppRule()
    private val context get() = RuntimeEnvironment.getApplication()

    private fun View.all(): Sequence<View> = sequence {
        yield(this@all)
        if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
    }
    private fun View.texts() = all().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }.toList()
    private fun Activity.texts() = window.decorView.texts()
    private fun View.withText(text: String) = until { all().firstOrNull { it.isShown && it is TextView && it.text.toString() == text } }
    /** The list cell holding [name]. */
    private fun View.cell(name: String): View = generateSequence(withText(name)) { it.parent as? View }.first { it.parent is RecyclerView }
    private fun FragmentManager.deep(): Sequence<Fragment> = fragments.asSequence().flatMap { sequenceOf(it) + it.childFragmentManager.deep() }

    private fun host(fragment: Fragment): FragmentActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get().apply {
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
    }

    private fun shelf(slug: String) = app.launch<CatalogActivity>(Intent(context, CatalogActivity::class.java)
        .putExtra(CatalogActivity.IS_FROM_HOME_EXTRA, true).putExtra(CatalogActivity.SLUG_ID_EXTRA, slug)).get()

    private fun fromStore1001() = app.get<DeliveryBusinessModel>().setInfos(DeliveryBusinessModel.DeliveryInfos.ClickAndCollect(
        storeId = "1001", slots = emptyList(), storeName = "Lanroren Bastille", asap_label = null, storeAddress = ""))

    @Test
    fun c1_homeFeedShowsCategoriesBannersAndPromotions() {
        val home = host(DeliveryFragment())
        val texts = until { home.texts().takeIf { "Épicerie" in it } }
        assertTrue(texts.containsAll(listOf("Fruits", "Chocolat & biscuits", "Lait & œufs", "Boissons", "Livraison offerte dès 60 €")))
        assertEquals(1, until { home.findViewById<RecyclerView>(R.id.rvBanners)?.adapter?.itemCount })
        home.findViewById<View>(R.id.ivPromotion).performClick()
        assertEquals(PromotionsActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun c2_menuListsTheUniverses() {
        val menu = app.launch<CatalogActivity>(Intent(context, CatalogActivity::class.java).putExtra(CatalogActivity.IS_MENU_EXTRA, false)).get()
        assertTrue(until { menu.texts().takeIf { "Fruits & légumes" in it } }.containsAll(listOf("Épicerie", "Crèmerie", "Boissons")))
    }

    @Test
    fun c3_categoryListsItsProducts() {
        val shelf = shelf("fruits-legumes")
        assertTrue(until { shelf.texts().takeIf { "Tomates grappe" in it } }.containsAll(listOf("Oignons jaunes", "Courgettes")))
    }

    @Test
    fun c4_sortAndFilterRefreshTheList() {
        val shelf = shelf("fruits-legumes")
        shelf.window.decorView.withText("Tomates grappe")
        shelf.findViewById<View>(R.id.sortContainer).performClick()
        val sort = until { shelf.supportFragmentManager.deep().filterIsInstance<SortProductDialogFragment>().firstOrNull()?.view }
        sort.withText("Prix croissant").performClick()
        until { shelf.texts().takeIf { it.indexOf("Courgettes") in 0 until it.indexOf("Tomates grappe") } }

        shelf.findViewById<View>(R.id.filterContainer).performClick()
        val filters = shadowOf(shelf).nextStartedActivityForResult.intent
        shadowOf(shelf).receiveResult(filters, Activity.RESULT_OK,
            Intent().putExtra("FILTERS_RESULT_EXTRA", hashMapOf("other" to listOf(Value("bio", "Bio")))))
        until { shelf.texts().takeIf { "Tomates grappe" in it && "Courgettes" !in it } }
        assertEquals(context.getString(R.string.filter_active).format(1), shelf.findViewById<TextView>(R.id.tvFilter).text)
    }

    @Test
    fun c5_searchFindsProductsByName() {
        val search = app.launch<CatalogActivity>(Intent(context, CatalogActivity::class.java)).get()
        search.window.decorView.withText("tomates")
        search.findViewById<TextView>(R.id.editTextSearch).text = "courgette"
        assertTrue(until { search.texts().takeIf { "Courgettes" in it } }.none { it == "Tomates grappe" })
    }

    @Test
    fun c6_productOpensInDetail() {
        val detail = app.launch<ProductDetailActivity>(Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.METICODE_EXTRA, "1000003")).get()
        val texts = until { detail.texts().takeIf { t -> t.any { it.startsWith("Pommes Gala") } } }
        assertTrue(texts.contains("-0,50 €"))
    }

    @Test
    fun c7_promotionsAreSplitByUnivers() {
        val promos = app.launch<PromotionsActivity>().get()
        val texts = until { promos.texts().takeIf { "Pommes Gala" in it } }
        assertTrue(texts.containsAll(listOf("Tous", "Fruits & légumes", "Épicerie")))
        assertTrue("Bananes" !in texts)
    }

    @Test
    fun c8_bannerPageListsItsProducts() {
        val banner = app.launch<BannerActivity>(BannerActivity.getIntent(context, "b1", null, "Les indispensables de la rentrée", "list_selection", 0)).get()
        assertTrue(until { banner.texts().takeIf { "Spaghetti" in it } }.containsAll(listOf("Riz basmati", "Biscuits sablés")))
    }

    @Test
    fun c9_plusAndMinusChangeTheCartAndItsBadge() {
        fromStore1001()
        val tomatoes = shelf("fruits-legumes").window.decorView.cell("Tomates grappe")
        tomatoes.findViewById<View>(R.id.disabled_container).performClick()
        tomatoes.findViewById<View>(R.id.btnAdd).performClick()
        val badge = app.get<HomeActivityViewModel>().badgeOnCart
        badge.awaitValue { it == 2 }
        tomatoes.findViewById<View>(R.id.btnRemove).performClick()
        badge.awaitValue { it == 1 }
        assertEquals(1, app.get<CartBusinessModel>().getItemQuantityInCart("1000001"))
    }

    @Test
    fun c10_aWeighedProductIsAddedByWeight() {
        fromStore1001()
        val shelf = shelf("fruits-legumes")
        shelf.window.decorView.cell("Bananes").findViewById<View>(R.id.bulkQuantityControler).findViewById<View>(R.id.btnAdd).performClick()
        val sheet = until { shelf.supportFragmentManager.deep().filterIsInstance<SelectProductBulkBottomSheet>().firstOrNull()?.view }
        listOf(R.id.btVal2, R.id.btVal5, R.id.btVal0).forEach { sheet.findViewById<View>(it).performClick(); until { true } }
        sheet.findViewById<View>(R.id.buttonContainer).performClick()
        assertEquals(250, until { app.get<CartBusinessModel>().getItemQuantityInCart("1000004").takeIf { it > 0 } })
    }

    @Test
    fun c11_aLikedProductShowsInFavourites() {
        app.login()
        val detail = app.launch<ProductDetailActivity>(Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.METICODE_EXTRA, "1000016")).get()
        until { detail.findViewById<View>(R.id.cbLikeButton).takeIf { it.isShown } }.performClick()
        until { Backend.state.userById("u1")!!.strs("top_products").takeIf { "1000016" in it } }
        val favourites = host(FavoritesProductsFragment())
        until { favourites.texts().takeIf { "Courgettes" in it } }
    }

    @Test
    fun c12_thePromotionLabelOpensItsSheet() {
        val shelf = shelf("fruits-legumes")
        shelf.window.decorView.cell("Pommes Gala").findViewById<View>(R.id.tvPromotion).performClick()
        val sheet = until { shelf.supportFragmentManager.deep().filterIsInstance<ProductPromotionDetailBottomSheetView>().firstOrNull()?.view }
        assertEquals("Pommes Gala", sheet.findViewById<TextView>(R.id.tvProductName).text)
        assertEquals("-0,50 €", sheet.findViewById<TextView>(R.id.tvPromoLabel).text)
    }
}
