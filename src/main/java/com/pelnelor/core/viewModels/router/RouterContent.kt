/*
 * Names the pages the router outlet can show; EMPTY goes with the closed outlet.
 */
package com.pelnelor.core.viewModels.router

enum class RouterContent {
    EMPTY,
    RECIPE_DETAIL,
    BASKET_PREVIEW,
    ITEMS_SELECTOR,
    RECIPE_SPONSOR
}
