/*
 * Hosts the Compose catalog screen inside a classic Android view, so it can be placed in XML
 * layouts or built from code. bind() and updateSearch() push the category and search text into two
 * view models and store the navigation callbacks. Content() collects the catalog view model's UI
 * state and passes its categories to ManagementResourceState, whose success slot draws
 * CatalogSuccess. The action objects and the stored callbacks are handed to CatalogSuccess. When
 * the view leaves composition, the filter instance registered under "Catalog" is released and the
 * catalog view model is disposed.
 */
package com.pelnelor.sdk.components.catalog

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.viewModels.catalog.CatalogFilterViewModelFactory
import com.pelnelor.core.viewModels.catalog.CatalogViewModel
import com.pelnelor.core.viewModels.filter.FilterViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.catalog.success.CatalogSuccess

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class Catalog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): AbstractComposeView(
    context,
    attrs,
    defStyleAttr,
) {
    /**
     * Each callback stays null until it is set directly or through bind, and its current value is
     * passed to CatalogSuccess on each recomposition.
     */
    var goBack: (() -> Unit)? = null
    var goToBasket: (() -> Unit)? = null
    var goToMealPlanner: (() -> Unit)? = null
    /**
     * The factory key "Catalog" has to match the key released in onDispose, or the filter instance
     * is never released.
     */
    internal val filterVM: FilterViewModel = CatalogFilterViewModelFactory().instantiate("Catalog")
    internal val vmCatalog = CatalogViewModel()

    @Composable
    override fun Content() {
        // Reading state.value below makes Content recompose each time uiState emits a new value.
        val state = vmCatalog.uiState.collectAsState()
        // Keyed on Unit, the effect is set up once when the view enters composition, and its
        // onDispose runs only when it leaves.
        DisposableEffect(Unit) {
            onDispose {
                CatalogFilterViewModelFactory().abolishInstance("Catalog")
                vmCatalog.dispose()
            }
        }
        Box(Modifier) {
            Column(Modifier, verticalArrangement = Arrangement.Top) {
                // requireNotNull throws if the success slot is given null categories. A null
                // search string is shown as "". The two empty lambdas leave the other two slots
                // blank.
                ManagementResourceState(
                    state.value.categories,
                    { categories ->
                        CatalogSuccess(
                            requireNotNull(categories),
                            state.value.content,
                            state.value.dialogIsOpen,
                            state.value.dialogContent,
                            filterVM.currentState.searchString ?: "",
                            OpenFilterAction(this@Catalog),
                            OpenSearchAction(this@Catalog),
                            OpenPreferencesAction(this@Catalog),
                            FilterCountAction(this@Catalog),
                            GoToFavoriteAction(this@Catalog),
                            CategorySelectAction(this@Catalog),
                            SimpleSearchAction(this@Catalog),
                            SearchUpdateAction(this@Catalog),
                            goToMealPlanner,
                            goToBasket,
                            goBack
                        )
                    },
                    {},
                    {},
                )
            }
        }
    }

    /**
     * A null argument never clears anything: a null callback keeps the stored one, and a null
     * categoryId skips category selection. For example, bind(categoryId = "12") calls setCat("12")
     * and goToCategory("12", "") and leaves all callbacks unchanged.
     */
    fun bind (
        categoryId: String? = null,
        title: String? = null,
        goToMealPlanner: (() -> Unit)? = null,
        goToBasket: (() -> Unit)? = null,
        goBack: (() -> Unit)? = null,
    ) {
        if (categoryId != null) {
            filterVM.setCat(categoryId)
            vmCatalog.goToCategory(categoryId, title?: "")
        }
        goToMealPlanner?.let { this.goToMealPlanner = it }
        goToBasket?.let { this.goToBasket = it }
        goBack?.let { this.goBack = it }
    }

    /**
     * Stores the text on the filter view model and then applies the filter. The catalog view model
     * is not called here.
     */
    fun updateSearch(searchString: String) {
        filterVM.setSearchString(searchString)
        filterVM.applyFilter()
    }
}
