/*
 * Shows each found product from a shared StateFlow as one template row, recomposing when the list
 * or a product's own ui state changes. Each row is keyed by its ProductViewModel, so the row's
 * dialog flag, selector view model and effects follow that view model as the list changes. A row
 * registers its view model's listeners when it enters composition and disposes the view model when
 * it leaves. User actions become ProductContract events, and replace also opens an ItemSelector
 * dialog for the row's ingredient.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorContract
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorViewModel
import com.pelnelor.core.viewModels.product.ProductContract
import com.pelnelor.core.viewModels.product.ProductViewModel
import com.pelnelor.sdk.components.itemSelector.ItemSelector
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products.FoundProductParameters
import com.pelnelor.sdk.di.TemplateDI
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun FoundProducts(
    foundProduct: MutableStateFlow<List<ProductViewModel>>
) {
    val products by foundProduct.collectAsState()
    Column(verticalArrangement = Arrangement.Top) {
        Column(verticalArrangement = Arrangement.Top) {
            products.forEach { viewModel ->
              key(viewModel) {
                val uiState by viewModel.uiState.collectAsState()
                var dialog by remember { mutableStateOf(false) }
                // Runs dispose when this keyed row leaves composition, for example when its view
                // model drops out of the list.
                DisposableEffect(Unit) { onDispose { viewModel.dispose() } }
                LaunchedEffect(Unit) { viewModel.registerListeners() }
                // Each row gets one selector view model, kept across recompositions so that
                // toggling the dialog does not recreate it.
                val dialogModel = remember { ItemSelectorViewModel() }
                if (dialog) {
                    Dialog(
                        onDismissRequest = { dialog = false },
                        properties = DialogProperties(
                            usePlatformDefaultWidth = false
                        )
                    ) {
                        // If there is no ingredient id, the dialog opens with no content.
                        uiState.ingredient?.id?.let { idIngredient ->
                            ItemSelector.View(dialogModel, idIngredient) {
                                dialogModel.setEvent(ItemSelectorContract.Event.ReturnToDetail)
                                dialog = false
                            }
                        }
                    }
                }
                // The dialog is composed above these early returns, so an open selector stays up
                // even when a later state lacks an ingredient, basket entry or selected item. Each
                // return skips only this row's template.
                val ingredient = uiState.ingredient ?: return@key
                val basketEntry = uiState.basketEntry ?: return@key
                val selectedItem = basketEntry.relationships?.selectedItem?.data ?: return@key
                with(TemplateDI.mealPlanner.basketPreview.success.foundProduct.product) {
                    view.Content(
                        FoundProductParameters(
                            ingredient.id,
                            ingredient.name.replaceFirstChar {
                                // Capitalises the first letter using root-locale rules, so tomato
                                // becomes Tomato whatever the device locale.
                                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                            },
                            selectedItem.attributes?.name ?: "",
                            "${selectedItem.attributes?.capacityVolume ?: ""}  ${selectedItem.attributes?.capacityUnit ?: ""}",
                            selectedItem.attributes?.image ?: "",
                            basketEntry.quantity,
                            basketEntry.attributes?.recipeIds?.size ?: 0,
                            basketEntry.price,
                            uiState.status == ComponentUiState.LOCKED,
                            selectedItem.attributes?.ean ?: "",
                            delete = {
                                viewModel.setEvent(ProductContract.Event.IgnoreIngredient)
                            },
                            replace = {
                                viewModel.setEvent(ProductContract.Event.ReplaceProduct)
                                dialog = true
                            },
                            onQuantityChanged = {
                                viewModel.setEvent(ProductContract.Event.UpdateProductQty(it))
                            }
                        )
                    )
                }
              }
            }
        }
    }
}
