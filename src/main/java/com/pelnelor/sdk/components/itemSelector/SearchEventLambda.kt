/*
 * Turns each search string into a Search event sent to the view model.
 */
package com.pelnelor.sdk.components.itemSelector

import com.pelnelor.core.viewModels.itemSelector.ItemSelectorContract
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorViewModel

internal class SearchEventLambda(val viewModel: ItemSelectorViewModel): (String) -> Unit by {
    viewModel.setEvent(ItemSelectorContract.Event.Search(it))
}
