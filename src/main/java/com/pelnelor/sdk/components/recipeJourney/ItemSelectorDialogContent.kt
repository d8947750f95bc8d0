/*
 * Renders the item selector as a navigation destination body, using the shared view model and the
 * entry's ingredientId argument.
 */
package com.pelnelor.sdk.components.recipeJourney

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorContract
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorViewModel
import com.pelnelor.sdk.components.itemSelector.ItemSelector

class ItemSelectorDialogContent(
    private val viewModel: ItemSelectorViewModel,
    private val onBack: () -> Unit,
) : @Composable (NavBackStackEntry) ->Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // With no arguments bundle nothing is drawn. A missing ingredientId key still renders,
        // with null as the id. Back sends ReturnToDetail first and then calls onBack.
        entry.arguments ?.let {
            ItemSelector.View(vmItemSelector = viewModel, ingredientId = it.getString("ingredientId"), back = {
                viewModel.setEvent(ItemSelectorContract.Event.ReturnToDetail)
                onBack()
            })
        }
    }
}
