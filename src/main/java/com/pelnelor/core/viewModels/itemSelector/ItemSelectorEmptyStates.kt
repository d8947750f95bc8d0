/*
 * Enumerates two empty-result cases: no search matches and no substitute products.
 */
package com.pelnelor.core.viewModels.itemSelector

enum class ItemSelectorEmptyStates {
    NO_RESULTS_AFTER_SEARCH,
    NO_SUBSTITUTE_PRODUCTS
}
