/*
 * Hosts a Compose item selector screen inside an Android View, driven by an ItemSelectorViewModel.
 * The host sets ingredientId and back. Content passes both to the companion View. On first
 * composition, View registers the view model's listeners and sends an init event for the
 * ingredient, and it disposes the view model when it leaves composition. It collects the view
 * model's UI state and renders the header, search bar, optional selected item and item list
 * through TemplateDI templates, with ManagementResourceState choosing among the list, loading and
 * empty views.
 */
package com.pelnelor.sdk.components.itemSelector

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorContract.Event
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorViewModel
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.itemSelector.header.ItemSelectorHeaderParameters
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearchParameters
import com.pelnelor.sdk.components.itemSelector.selectedItem.ItemSelectorSelectedItemParameters
import com.pelnelor.sdk.di.TemplateDI

class ItemSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Content reads this property on each composition, but View sends the init event only on its
     * first run, so a value assigned later is not loaded. An empty string is passed through as is.
     */
    var ingredientId: String = ""
    var back: () -> Unit = UnsetBackFunction.UNSET_BACK
        set(value) {
            // The stored lambda first sends ReturnToDetail to the view model and then calls the
            // host's function, so the view model sees the return before the host acts. Until a
            // value is assigned, calling back reaches UNSET_BACK and throws.
            field = {
                vmItemSelector.setEvent(Event.ReturnToDetail)
                value()
            }
        }

    /**
     * This view creates its own view model, and View's DisposableEffect disposes it when the
     * composition is torn down.
     */
    private val vmItemSelector: ItemSelectorViewModel = ItemSelectorViewModel()

    @Composable
    override fun Content() {
        // The lambda reads the property when it is called, so a back assigned after composition is
        // still used. The ingredientId set by the host is passed, so View loads that ingredient.
        View(vmItemSelector, ingredientId = ingredientId, back = { back() })
    }

    companion object {
        @Composable
        fun View(vmItemSelector: ItemSelectorViewModel, ingredientId: String? = null, back: () -> Unit) {
            // Effects
            DisposableEffect(Unit) {
                // Keyed on Unit, so the effect is not restarted on recomposition and dispose runs
                // once, when View leaves composition.
                onDispose {
                    vmItemSelector.dispose()
                }
            }
            // Runs once per entry into composition. A null ingredientId skips both listener
            // registration and the init event.
            LaunchedEffect(Unit) {
                ingredientId?.let {
                    vmItemSelector.apply {
                        registerListeners()
                        setEvent(Event.InitWithIngredientId(it))
                    }
                }
            }

            // State
            val state by vmItemSelector.uiState.collectAsState()

            // View
            Scaffold(
                topBar = {
                    TemplateDI.itemSelector.header.view.Content(ItemSelectorHeaderParameters(previous = { back() }))
                }
            ) { scaffoldPadding ->
                Column(Modifier.padding(scaffoldPadding)) {
                    // The quantity shown is the realQuantities result for the state's quantity,
                    // guest count and default recipe guest count, converted with toInt.
                    TemplateDI.itemSelector.search.view.Content(
                        ItemSelectorSearchParameters(
                            ingredientName = state.ingredientName,
                            ingredientQuantity = QuantityFormatter.default.realQuantities(
                                state.ingredientQuantity.toString(),
                                state.guestCount,
                                state.defaultRecipeGuest
                            ).toInt(),
                            ingredientUnit = state.ingredientUnit,
                            onChanges = SearchEventLambda(vmItemSelector),
                        ),
                    )
                    // The selected item and the resource list share one scroll container, so they
                    // scroll together.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    ) {
                        // The selected item card is drawn only while the state holds a selected
                        // item.
                        state.selectedItem?.let {
                            TemplateDI.itemSelector.selectedItem.view.Content(
                                ItemSelectorSelectedItemParameters(selectedItem = it)
                            )
                        }
                        // Arguments: resource, success view, loading view, empty view
                        ManagementResourceState(
                            state.items,
                            { SurfaceContentLambda(vmItemSelector, back)(it) },
                            { TemplateDI.itemSelector.loading.view.Content() },
                            { EmptyStateLambda(vmItemSelector)() }
                        )
                    }
                }
            }
        }
    }
}
