/*
 * Drives the catalogue screens under Robolectric with native graphics, so text sizes and view
 * positions are real measurements: the home feed, menu, shelves, search, product detail,
 * promotions, banners, the bulk keypad and favourites. read is the shared way to look at a screen.
 * shows repeats read until the expected names and condition hold, and on timeout it rethrows as an
 * AssertionError that lists the texts shown. shelf opens CatalogActivity on a category the way the
 * home screen does. sortBy drives the sort dialog, and filterWith hands the shelf a filter result.
 */
package com.lanroren.catalogue.catalog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanroren.catalogue.AppRule
import com.lanroren.catalogue.all
import com.lanroren.catalogue.cell
import com.lanroren.catalogue.deep
import com.lanroren.catalogue.host
import com.lanroren.catalogue.idle
import com.lanroren.catalogue.onScreen
import com.lanroren.catalogue.texts
import com.lanroren.catalogue.withText
import com.lanroren.catalogue.R
import com.lanroren.catalogue.awaitValue
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.delivery.catalog.CatalogFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.SortProductDialogFragment
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivity
import com.lanroren.catalogue.screens.favorites.products.FavoritesProductsFragment
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Backend
import stubs.backend.strs

/** Jobs C1–C12: the catalogue screens as the app starts them, on the stand-in backend, text measured as StartApp draws it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogJobsTest {
    @get:Rule val app = AppRule()
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Every text under the activity's decor view, as the shared View.texts() helper collects it.
     */
    private fun Activity.texts() = window.decorView.texts()
    /** What the screen shows as a user reads it on a phone: its lists swiped down a screen at a time, then back to their top. */
    private fun Activity.read(): List<String> {
        // Only shown lists with a height and a layout manager that scrolls vertically are swiped;
        // any other list would never move.
        val lists = window.decorView.all().filterIsInstance<RecyclerView>().filter { it.isShown && it.height > 0 && it.layoutManager?.canScrollVertically() == true }.toList()
        // Starts from the texts before any scroll; later reads are appended, so the list can hold
        // repeats.
        val seen = texts().toMutableList()
        // Each pass records every list's offset, scrolls each list by its own height and adds the
        // texts then shown. The loop ends on the first pass where no offset changed. With no
        // lists, both offset lists are empty and equal, so exactly one extra read is made.
        do { val at = lists.map { it.computeVerticalScrollOffset() }; lists.forEach { it.scrollBy(0, it.height) }; seen += texts() }
        while (lists.map { it.computeVerticalScrollOffset() } != at)
        // Lists are put back at position 0, so a tap after a read finds rows from the top.
        lists.forEach { it.scrollToPosition(0) }
        return seen
    }
    /** Waits until the screen, read as [read] does, shows every one of [names] and passes [also]; fails with what it shows. */
    private fun Activity.shows(vararg names: String, also: (List<String>) -> Boolean = { true }): List<String> =
        try { until { read().takeIf { it.containsAll(names.toList()) && also(it) } } } catch (e: IllegalStateException) { throw AssertionError("Shown: ${read()}") }


    /**
     * IS_FROM_HOME_EXTRA is true, with the slug and an optional sub-slug; a null sub is put as a
     * null extra.
     */
    private fun shelf(slug: String, sub: String? = null) = app.launch<CatalogActivity>(Intent(context, CatalogActivity::class.java)
        .putExtra(CatalogActivity.IS_FROM_HOME_EXTRA, true).putExtra(CatalogActivity.SLUG_ID_EXTRA, slug).putExtra(CatalogActivity.SUB_SLUG_ID_EXTRA, sub)).get()

    @Test
    fun c1_homeFeedShowsCategoriesBannersAndPromotions() {
        val home = host(DeliveryFragment())
        // Besides the category names, some text must start with "Nouveau :" or "Livraison
        // offerte".
        home.shows("Fruits", "Chocolat & biscuits", "Lait & œufs", "Épicerie", "Boissons") { it.any { t -> t.startsWith("Nouveau :") || t.startsWith("Livraison offerte") } }
        // The banner list must hold exactly one item.
        assertEquals(1, until { home.findViewById<RecyclerView>(R.id.rvBanners)?.adapter?.itemCount })
        home.findViewById<View>(R.id.ivPromotion).performClick()
        // The promotion button must start PromotionsActivity for a result.
        assertEquals(PromotionsActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun c2_menuListsTheUniverses() {
        // Waits for ShelvesBusinessModel.categories to have a value before the menu is opened.
        app.get<ShelvesBusinessModel>().categories.awaitValue()
        val menu = app.launch<CatalogActivity>(Intent(context, CatalogActivity::class.java).putExtra(CatalogActivity.IS_MENU_EXTRA, false)).get()
        menu.shows("Fruits & légumes", "Épicerie", "Crèmerie", "Boissons")
    }

    @Test
    fun c3_categoryListsItsProducts() {
        shelf("fruits-legumes").shows("Tomates grappe", "Oignons jaunes", "Pommes Gala", "Bananes")
    }

    @Test
    fun c3_aHomeTileOpensOnItsSubCategoryTab() {
        val shelf = shelf("fruits-legumes", sub = "legumes")
        shelf.shows("Tout", "Fruits", "Légumes")
        // The tab layout is read from the first CatalogFragment, and its selected tab must become
        // "Légumes", as given by the sub-slug.
        val tabs = shelf.supportFragmentManager.deep().filterIsInstance<CatalogFragment>().first().requireView().findViewById<TabLayout>(R.id.tabLayout)
        until { tabs.getTabAt(tabs.selectedTabPosition)?.text?.takeIf { it == "Légumes" } }
    }

    private fun FragmentActivity.sortBy(label: String) {
        findViewById<View>(R.id.sortContainer).performClick()
        // Takes the last SortProductDialogFragment in the list once its view exists, then taps the
        // row labelled with label.
        until { supportFragmentManager.deep().filterIsInstance<SortProductDialogFragment>().lastOrNull()?.view }.cell(label).performClick()
    }

    private fun FragmentActivity.filterWith(id: String, value: String) {
        findViewById<View>(R.id.filterContainer).performClick()
        // FiltersActivity is not driven; the request it was started for is answered with RESULT_OK
        // and a map from filter id to one Value whose two fields are both value.
        val filters = until { shadowOf(this).nextStartedActivityForResult }.intent
        shadowOf(this).receiveResult(filters, Activity.RESULT_OK, Intent().putExtra("FILTERS_RESULT_EXTRA", hashMapOf(id to listOf(Value(value, value)))))
    }

    /**
     * True only when first is present and comes before second. For [a, b], before(a, b) is 0 in 0
     * until 1, so true. A missing first gives -1, and a missing second gives the empty range 0
     * until -1, so both are false.
     */
    private fun List<String>.before(first: String, second: String) = indexOf(first) in 0 until indexOf(second)

    @Test
    fun c4_sortAndFilterRefreshTheList() {
        val shelf = shelf("fruits-legumes")
        // Finds Tomates grappe first, so the list is shown before the sort dialog opens.
        shelf.window.decorView.withText("Tomates grappe")
        shelf.sortBy("Prix croissant")
        // Prix croissant must put Courgettes before Tomates grappe.
        shelf.shows("Courgettes") { it.before("Courgettes", "Tomates grappe") }
        shelf.filterWith("other", "bio")
        // The "other"/"bio" filter must drop Courgettes, and tvFilter must read filter_active
        // formatted with a count of 1.
        shelf.shows("Tomates grappe") { "Courgettes" !in it }
        assertEquals(context.getString(R.string.filter_active).format(1), shelf.findViewById<TextView>(R.id.tvFilter).text)
    }

    @Test
    fun aSortTappedAgainIsClearedWhileTheFilterStays() {
        val shelf = shelf("fruits-legumes")
        shelf.window.decorView.withText("Tomates grappe")
        shelf.sortBy("Prix décroissant")
        shelf.filterWith("brand", "Vergers du Sud")
        // With the brand filter on, Bananes is gone and the descending sort puts Pommes Gala
        // first.
        shelf.shows("Pommes Gala", "Tomates grappe") { "Bananes" !in it && it.before("Pommes Gala", "Tomates grappe") }
        shelf.sortBy("Prix décroissant")
        // Tapping the same sort again clears it: the filter still keeps Bananes out, and the two
        // products swap back.
        shelf.shows("Pommes Gala", "Tomates grappe") { "Bananes" !in it && it.before("Tomates grappe", "Pommes Gala") }
    }

    @Test
    fun c4_aBrandChosenFromItsListAddsNoNutriscoreSlider() {
        // One Filter with id "brand" and label "Marque", offering a single value.
        val brands = arrayListOf(Filter(mutableListOf(Value("v", "Vergers du Sud")), "Marque", "brand"))
        val filters = app.launch<FiltersActivity>(Intent(context, FiltersActivity::class.java)
            .putParcelableArrayListExtra(FiltersActivity.PRODUCT_FILTERS_EXTRA, brands)).get()
        filters.window.decorView.cell("Marque").performClick()
        val list = until { shadowOf(filters).nextStartedActivityForResult }.intent
        // Answers the brand list with FILTER_ID_RESULT "brand" and one chosen value.
        shadowOf(filters).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("FILTER_ID_RESULT", "brand")
            .putParcelableArrayListExtra("PRODUCT_FILTERS_RESULT", arrayListOf(Value("v", "Vergers du Sud"))))
        filters.shows("Marque (1)")
        idle()
        // After idle(), no view with the slider id may be shown anywhere in the window.
        assertTrue(filters.window.decorView.all().none { it.id == R.id.slider && it.isShown })
    }

    @Test
    fun c5_searchFindsProductsByNameOrSaysItFindsNone() {
        val search = app.launch<CatalogActivity>(Intent(context, CatalogActivity::class.java)).get()
        // Finds "tomates" first, so the search screen is shown before the query is typed.
        search.window.decorView.withText("tomates")
        search.findViewById<TextView>(R.id.editTextSearch).text = "courgette"
        search.shows("Courgettes") { "Tomates grappe" !in it }
        search.findViewById<TextView>(R.id.editTextSearch).text = "xylophone"
        // A query with no match must show the no-result sentence and drop the earlier result.
        search.shows("Aucun produit ne correspond à votre recherche.") { "Courgettes" !in it }
    }

    @Test
    fun c6_productOpensInDetail() {
        val detail = app.launch<ProductDetailActivity>(Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.METICODE_EXTRA, "1000003")).get()
        val texts = until { detail.texts().takeIf { t -> t.any { it.startsWith("Pommes Gala") } } }
        // The detail must show the promotion label "-0,50 €".
        assertTrue(texts.contains("-0,50 €"))
    }

    @Test
    fun c6_tappingTheScoresWhileTheirSectionIsClosedKeepsTheDetail() {
        val detail = app.launch<ProductDetailActivity>(Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.METICODE_EXTRA, "1000003")).get()
        // Waits for ivNutriscore to be shown, then taps scoreContainer; the detail must stay open
        // and still show the product.
        until { detail.findViewById<View>(R.id.ivNutriscore)?.takeIf { it.isShown } }
        detail.findViewById<View>(R.id.scoreContainer).performClick()
        idle()
        assertTrue(!detail.isFinishing && detail.texts().any { it.startsWith("Pommes Gala") })
    }

    @Test
    fun c6_theDetailSuggestsProductsOfItsShelf() {
        val detail = app.launch<ProductDetailActivity>(Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.METICODE_EXTRA, "1000003")).get()
        // The cross-selling label comes from the string resource, so the check follows the app's
        // wording.
        detail.shows(context.getString(R.string.product_detail_cross_label), "Bananes")
    }

    @Test
    fun c7_promotionsAreSplitByUnivers() {
        val promos = app.launch<PromotionsActivity>().get()
        // shows returns the texts it read, so the absence of Bananes is checked on the same read.
        assertTrue("Bananes" !in promos.shows("Pommes Gala", "Tous", "Fruits & légumes", "Épicerie"))
    }

    @Test
    fun c7_aSortReordersThePromotions() {
        val promos = app.launch<PromotionsActivity>().get()
        // Before sorting, Pommes Gala comes before the chocolate bar; Prix croissant must reverse
        // the two.
        promos.shows("Pommes Gala", "Riz basmati", "Tablette chocolat noir 70 %") { it.before("Pommes Gala", "Tablette chocolat noir 70 %") }
        promos.sortBy("Prix croissant")
        promos.shows("Pommes Gala", "Tablette chocolat noir 70 %") { it.before("Tablette chocolat noir 70 %", "Pommes Gala") }
    }

    @Test
    fun c7_aNonMemberTapsSubscribeOnThePromotions() {
        val promos = app.launch<PromotionsActivity>().get()
        promos.window.decorView.withText("Adhérer à la carte de fidélité").performClick()
        // The subscribe tap must finish the screen with OPEN_BIBI_RESULT as its result code.
        assertEquals(PromotionsActivity.OPEN_BIBI_RESULT, shadowOf(promos).resultCode)
        assertTrue(promos.isFinishing)
    }

    @Test
    fun c8_bannerPageListsItsProducts() {
        val banner = app.launch<BannerActivity>(BannerActivity.getIntent(context, "b1", null, "Les indispensables de la rentrée", "list_selection", 0)).get()
        // The banner page must show its products and the price text "2.45€".
        banner.shows("Spaghetti", "Riz basmati", "Biscuits sablés", "2.45€")
    }

    @Test
    fun c9_plusAndMinusChangeTheCartAndItsBadge() {
        app.fromStore1001()
        val shelf = shelf("fruits-legumes").window.decorView
        val badge = app.get<HomeActivityViewModel>().badgeOnCart
        // Taps the given button of the quantity control on the Tomates grappe row.
        fun tap(button: Int) = shelf.cell("Tomates grappe").findViewById<View>(R.id.quantityControler).findViewById<View>(button).performClick()
        // The first tap on disabled_container puts one in the cart, so the badge reads 1. btnAdd
        // then makes it 2, and btnRemove brings it back to 1, which the cart also reports for
        // 1000001.
        tap(R.id.disabled_container)
        badge.awaitValue { it == 1 }
        tap(R.id.btnAdd)
        badge.awaitValue { it == 2 }
        tap(R.id.btnRemove)
        badge.awaitValue { it == 1 }
        assertEquals(1, app.get<CartBusinessModel>().getItemQuantityInCart("1000001"))
    }

    /** The keypad sheet of the weighed bananas, opened from a search in store 1001. */
    private fun bananasKeypad(): View {
        app.fromStore1001()
        val search = app.launch<CatalogActivity>(Intent(context, CatalogActivity::class.java)).get()
        // Finds "tomates" first, so the search screen is shown before "bananes" is typed.
        search.window.decorView.withText("tomates")
        search.findViewById<TextView>(R.id.editTextSearch).text = "bananes"
        // btnAdd of the bulk quantity control is expected to open SelectProductBulkBottomSheet,
        // whose view is returned once it exists.
        search.window.decorView.cell("Bananes").findViewById<View>(R.id.bulkQuantityControler).findViewById<View>(R.id.btnAdd).performClick()
        return until { search.supportFragmentManager.deep().filterIsInstance<SelectProductBulkBottomSheet>().firstOrNull()?.view }
    }

    @Test
    fun c10_aWeighedProductIsTypedOnTheKeypad() {
        val sheet = bananasKeypad()
        // Types 7, 5 and 0 with idle() after each key; the cart must then hold 750 of 1000004.
        listOf("7", "5", "0").forEach { sheet.withText(it).performClick(); idle() }
        val add = sheet.withText("Ajouter au panier").parent as View
        // Each of the ten digit keys and the add button must lie on screen; any view that does not
        // is listed in the failure message.
        val offScreen = ((0..9).map { sheet.withText("$it") } + add).filterNot { it.onScreen() }
        assertTrue("Off screen: $offScreen", offScreen.isEmpty())
        add.performClick()
        assertEquals(750, until { app.get<CartBusinessModel>().getItemQuantityInCart("1000004").takeIf { it > 0 } })
    }

    @Test
    fun c10_theKeypadConfirmIsOffUntilTheWeightFits() {
        val sheet = bananasKeypad()
        val confirm = sheet.findViewById<View>(R.id.button_container)
        // The confirm container is not clickable on an empty entry and becomes clickable after 7,
        // 5, 0.
        assertFalse(confirm.isClickable)
        listOf("7", "5", "0").forEach { sheet.withText(it).performClick(); idle() }
        assertTrue(confirm.isClickable)
    }

    @Test
    fun c11_aLikedProductShowsInFavourites() {
        app.login()
        val detail = app.launch<ProductDetailActivity>(Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.METICODE_EXTRA, "1000016")).get()
        until { detail.findViewById<View>(R.id.cbLikeButton).takeIf { it.isShown } }.performClick()
        // The like must reach u1's top_products in Backend.state before the favourites screen is
        // opened.
        until { Backend.state.userById("u1")!!.strs("top_products").takeIf { "1000016" in it } }
        val favourites = host(FavoritesProductsFragment())
        favourites.shows("Courgettes")
    }

    @Test
    fun c11_aProductLikedInItsDetailShowsLikedOnItsShelf() {
        app.login()
        val shelf = shelf("fruits-legumes")
        shelf.window.decorView.cell("Tomates grappe").performClick()
        // The detail is launched from the intent the shelf started for a result.
        val opened = until { shadowOf(shelf).nextStartedActivityForResult }.intent
        val detail = app.launch<ProductDetailActivity>(opened).get()
        until { detail.findViewById<View>(R.id.cbLikeButton).takeIf { it.isShown } }.performClick()
        until { detail.findViewById<CheckBox>(R.id.cbLikeButton).takeIf { it.isChecked } }
        detail.findViewById<View>(R.id.ivClose).performClick()
        // The detail's result code and intent are handed back to the shelf by hand; the shelf row
        // must then show its like box checked.
        shadowOf(shelf).receiveResult(opened, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        until { shelf.window.decorView.cell("Tomates grappe").findViewById<CheckBox>(R.id.cbLikeButton).takeIf { it.isChecked } }
    }

    @Test
    fun c11_aFavouriteTappedSignedOutIsSetAtTheNextLoginOnly() {
        // A like tapped while signed out must be sent to the backend at the next login.
        shelf("fruits-legumes").window.decorView.cell("Tomates grappe").findViewById<View>(R.id.cbLikeButton).performClick()
        app.login()
        val user = Backend.state.userById("u1")!!
        until { user.strs("top_products").takeIf { "1000001" in it } }
        val detail = app.launch<ProductDetailActivity>(Intent(context, ProductDetailActivity::class.java)
            .putExtra(ProductDetailActivity.METICODE_EXTRA, "1000001")).get()
        // Unliking in the detail removes 1000001 from top_products. After logging out and in
        // again, the earlier signed-out like must not be sent a second time.
        until { detail.findViewById<CheckBox>(R.id.cbLikeButton).takeIf { it.isChecked } }.performClick()
        until { user.strs("top_products").takeIf { "1000001" !in it } }
        app.get<ConnexionBusinessModel>().logout(ConnexionBusinessModel.LogoutType.FromUser)
        app.login()
        // Gives any login-time sync a chance to run before the final check.
        idle(1000)
        assertFalse("1000001" in user.strs("top_products"))
    }

    @Test
    fun c12_thePromotionLabelOpensItsSheet() {
        val shelf = shelf("fruits-legumes")
        shelf.window.decorView.cell("Pommes Gala").findViewById<View>(R.id.tvPromotion).performClick()
        val sheet = until { shelf.supportFragmentManager.deep().filterIsInstance<ProductPromotionDetailBottomSheetView>().firstOrNull()?.view }
        assertEquals("Pommes Gala", sheet.findViewById<TextView>(R.id.tvProductName).text)
        // The sheet opened from the row's promotion label shows the product name and "-0,50 €".
        assertEquals("-0,50 €", sheet.findViewById<TextView>(R.id.tvPromoLabel).text)
    }
}
