/*
 * Renders the success template inside a Surface for a non-null item list, wiring its back and
 * select actions to view model events followed by the shared callback.
 */
package com.pelnelor.sdk.components.itemSelector

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import com.pelnelor.core.model.Item
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorContract
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorViewModel
import com.pelnelor.sdk.components.itemSelector.success.ItemSelectorSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

internal class SurfaceContentLambda(
    val viewModel: ItemSelectorViewModel,
    val callback: () -> Unit
) {
    @Composable
    operator fun invoke(items: List<Item>?) {
        // A null list throws IllegalArgumentException here, before anything is drawn.
        requireNotNull(items)
        Surface {
            // Each action sends its event first and then runs callback, so the view model receives
            // the choice before the callback does anything.
            TemplateDI.itemSelector.success.view.Content(ItemSelectorSuccessParameters(
                items = items,
                previous = {
                    viewModel.setEvent(ItemSelectorContract.Event.ReturnToDetail)
                    callback()
                },
                select = {
                    viewModel.setEvent(ItemSelectorContract.Event.SelectItem(it))
                    callback()
                }
            ))
        }
    }
}
