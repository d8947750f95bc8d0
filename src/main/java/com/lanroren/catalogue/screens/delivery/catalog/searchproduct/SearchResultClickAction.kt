/*
 * When invoked, reports a click on the wrapped search result to the fragment's view model with the
 * current search term, or an empty string if that term is null.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

class SearchResultClickAction(private val fragment: SearchProductFragment, private val productItem: SearchProductViewModel.SearchListItem.ProductItem): () -> Unit{
    override fun invoke() {
        fragment.viewModel.sendSearchResultClickEvent(
                fragment.parentViewModel.searchInputTerm.value ?: "",
                productItem.product.productReference
        )
    }
}
