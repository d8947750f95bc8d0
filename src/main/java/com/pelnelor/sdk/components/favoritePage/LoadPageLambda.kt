/*
 * Function object that asks the favorite page's view model to load the page.
 */
package com.pelnelor.sdk.components.favoritePage

import com.pelnelor.core.viewModels.favoritePage.FavoritePageContract

class LoadPageLambda(val page: FavoritePage): () -> Unit {
    override fun invoke() {
        page.vmFavoritePage.setEvent(FavoritePageContract.Event.LoadPage)
    }
}
