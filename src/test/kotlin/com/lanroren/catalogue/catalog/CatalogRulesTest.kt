/*
 * Catalogue rules are checked under Robolectric: the quantity stepper's bounds, how a recycled
 * product row rebinds, how the filter and alphabetical-list view models turn filters into screen
 * items and a validated selection, and how promotion prices become labels. Products are built from
 * JSON through a helper, so each test states only the fields it cares about. View-model tests call
 * idle() after each action so that work queued on the main looper has run before LiveData values
 * are read.
 */
package com.lanroren.catalogue.catalog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import com.google.gson.GsonBuilder
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.product.CrossSellListItem
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.components.QuantityControllerView
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModelImpl
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModelImpl
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.getViewPricesLabels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CatalogRulesTest {
    /**
     * Read through a getter, so each use fetches the application Robolectric set up for the
     * running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Runs the tasks queued on the main looper; the view-model tests rely on it before reading
     * their LiveData.
     */
    private fun idle() = ShadowLooper.idleMainLooper()
    /**
     * The json argument is spliced after the fixed members with a comma, so it must hold at least
     * one extra member; the date format lets fields such as a promotion end date parse.
     */
    private fun product(json: String, price: Double = 2.99): Product = GsonBuilder().setDateFormat("yyyy-MM-dd").create()
        .fromJson("""{"meti_code":"1","id":"p1","ean":"1","title":"Pommes","price":$price,$json}""", Product::class.java)

    /**
     * Runs before each test so formatted prices use a dot as the decimal separator, as the
     * expected labels do.
     */
    @Before
    fun locale() = Locale.setDefault(Locale.US)

    @Test
    fun quantityStopsAtTheMaximumAndZeroShowsTheAddButton() {
        val view = QuantityControllerView(context).apply { maxQuantity = 2 }
        var firstAdds = 0
        view.setQuantityControllerListener(object : QuantityControllerView.QuantityControllerClick {
            override fun onPlusClicked() {}
            override fun onMinusClicked() {}
            override fun onAddClicked() { firstAdds++ }
        })
        // With the maximum at 2, the first tap on the empty-state container fires the add callback
        // once and the plus button then raises the count, so two taps end at 2 with plus disabled.
        view.findViewById<View>(R.id.disabled_container).performClick()
        view.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals(1, firstAdds)
        assertEquals(2, view.value)
        assertFalse(view.findViewById<View>(R.id.btnAdd).isEnabled)
        // Values above the maximum are clamped: 7 becomes 2.
        view.value = 7
        assertEquals(2, view.value)
        // Two minus taps go from 2 to 0, which brings back the empty-state container.
        repeat(2) { view.findViewById<View>(R.id.btnRemove).performClick() }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.disabled_container).visibility)
    }

    /**
     * A list row whose quantity is a live value the bound view observes; its listeners do nothing,
     * so only binding is under test.
     */
    private fun row(name: String, quantity: Int) = ProductListItem(name, null, "2.99€", null, null, null, MutableLiveData(quantity), 10, null,
        false, null, "", false, null, null, false, null, false, false, null,
        ProductItemListeners(ProductQuantityController.QuantityController({}, {}), {}), product(""""unit":"kg""""))

    @Test
    fun aRecycledRowFollowsOnlyTheProductItNowShows() {
        // Inflated through the app theme so the row layout's themed attributes resolve without an
        // activity.
        val view = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)).inflate(R.layout.item_product_list, null)
        val (tomatoes, apples) = row("Tomates", 3) to row("Pommes", 1)
        val cream = CrossSellListItem(false, "Crème", "20 cl", null, MutableLiveData(0), 10, "1.99€", null, tomatoes.productItemListeners)
        // Binding a second item to the same view mimics RecyclerView recycling; the first item
        // carries a cross-sell entry and the second has none.
        view.bindProduct(tomatoes.copy(crossSellItem = cream))
        view.bindProduct(apples)
        assertEquals(View.GONE, view.findViewById<View>(R.id.crossSellItem).visibility)
        // copy() is shallow, so the first bound copy shares this MutableLiveData. After rebinding,
        // its change must not reach the view, which keeps the new row's 1, and the old value is
        // left with no observers.
        tomatoes.quantity.value = 5
        assertEquals(1, view.findViewById<QuantityControllerView>(R.id.quantityControler).value)
        assertFalse(tomatoes.quantity.hasObservers())
    }

    @Test
    fun filtersSplitLongListsAndCountNutriscoreFromTheSlider() {
        val vm = FiltersActivityViewModelImpl(context)
        val brand = Filter((1..3).map { Value("b$it", "Marque $it") }.toMutableList(), "Marque", "brand")
        val label = Filter(mutableListOf(Value("bio", "Bio"), Value("aop", "AOP")), "Labels", "label")
        val nutri = Filter(mutableListOf(), "Nutriscore", "nutriscore")
        // Three brand values, two label values and an empty nutriscore filter.
        vm.setFilters(listOf(brand, label, nutri), HashMap()); idle()

        val items = vm.filterItems.value!!
        assertTrue(items[0] is FiltersActivityViewModel.FilterItem.FilterListAlphabetical)
        assertTrue(items[1] is FiltersActivityViewModel.FilterItem.FilterList)
        // The three-value brand filter becomes an alphabetical entry and the two-value label
        // filter a plain list; the nutriscore filter yields no list item, so there are two.
        assertEquals(2, items.size)

        // Selecting one value adds its count to the filter's title and enables reset.
        items[1].values.first { it.label == "Bio" }.onTap(); idle()
        assertEquals("Labels (1)", vm.filterItems.value!![1].label)
        assertTrue(vm.resetButtonState.value!!.isClickable)
        // Slider position 1 selects grades A and B; position 4 below selects the whole range,
        // which sends no nutriscore entry at all.
        vm.onSliderChanged(1)
        vm.validateFilters(); idle()
        val chosen = (vm.oneShoteAction.value as FiltersActivityViewModel.OneShotAction.ValidateFilters).filters
        assertEquals(listOf("bio"), chosen["label"]!!.map { it.id })
        assertEquals(listOf("A", "B"), chosen["nutriscore"]!!.map { it.name })

        vm.onSliderChanged(4)
        vm.validateFilters(); idle()
        val all = (vm.oneShoteAction.value as FiltersActivityViewModel.OneShotAction.ValidateFilters).filters
        assertNull(all["nutriscore"])

        // A fresh view model given an existing selection must enable reset at once.
        val reopened = FiltersActivityViewModelImpl(context)
        reopened.setFilters(listOf(label), hashMapOf("label" to listOf(Value("bio", "Bio")))); idle()
        assertTrue(reopened.resetButtonState.value!!.isClickable)
    }

    @Test
    fun alphabeticalValuesGroupByLetterAndReturnTheSelection() {
        val vm = AlphabeticalListActivityViewModelImpl(context)
        val values = listOf(Value("1", "7Up"), Value("2", "Bonne Maman"), Value("3", "Andros"), Value("4", "Barilla"))
        // One value starts with a digit, and the value with id 3 comes preselected.
        vm.setFilter(Filter(values.toMutableList(), "Marque", "brand"), listOf(Value("3", "Andros"))); idle()

        val groups = vm.alphabeticalItems.value!!
        // The digit-led value is grouped under "#", ahead of the letters.
        assertEquals(listOf("#", "A", "B"), groups.map { it.letterLabel })
        assertTrue(groups[1].values.single().isSelected)
        groups[2].values.first { it.label == "Barilla" }.onTap(); idle()
        vm.validateButtonState.value!!.onTap(); idle()
        val action = vm.oneShotAction.value as AlphabeticalListActivityViewModel.OneShotAction.ValidateFilters
        assertEquals("brand", action.id)
        // Compared as a set because only membership matters: the preselected 3 plus the tapped 4.
        assertEquals(setOf("3", "4"), action.filters.map { it.id }.toSet())
    }

    @Test
    fun aUnitPromotionReplacesThePriceAndShowsTheOldOne() {
        // A non-batch promotion triggered at one unit replaces the shown price with the discounted
        // one and shows the undiscounted unit price as the old price.
        val promo = product(""""promos":[{"trigger":1.0,"unit_price":3.49,"discounted_unit_price":2.49,"batch":false}]""")
        val prices = promo.getViewPricesLabels(context, context.resources)
        assertEquals("2.49€", prices.priceLabel)
        assertEquals("3.49€", prices.oldPriceLabel)

        // A batch promotion needing three units leaves the product's own 2.99 and gives no old
        // price.
        val batch = product(""""promos":[{"trigger":3.0,"unit_price":3.49,"discounted_unit_price":2.49,"batch":true}]""")
        assertEquals("2.99€", batch.getViewPricesLabels(context, context.resources).priceLabel)
        assertNull(batch.getViewPricesLabels(context, context.resources).oldPriceLabel)

        // A zero price is shown as the unavailable text.
        val unavailable = product(""""unit":"kg"""", price = 0.0)
        assertEquals(context.getString(R.string.indisponible), unavailable.getViewPricesLabels(context, context.resources).priceLabel)
    }

    @Test
    fun thePromotionSheetShowsTheDiscountedAndInitialPrices() {
        val p = product(""""promo_label":"-1 €","promos":[{"trigger":1.0,"unit_price":2.99,"discounted_unit_price":1.99,"batch":false,"end_date":"2030-12-31"}]""")
        // The mapping is a member extension, so it is called inside the object's scope.
        val infos = with(ProductMappingExtensionsImpl) { p.mapToProductPromotionInfos(context) }
        assertEquals("1.99€", infos.priceLabel)
        assertEquals("2.99€", infos.oldPriceLabel)
        assertEquals("Pommes", infos.name)
        assertEquals("-1 €", infos.promoLabel)
        // The promotion's end date produces a validity detail label.
        assertTrue(infos.promoDetailLabel!!.startsWith("Offre valable"))
    }
}
