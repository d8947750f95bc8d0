/*
 * Function object that forwards each call to the page's goVisitCatalog callback.
 */
package com.pelnelor.sdk.components.favoritePage

class VisitCatalogLambda(val page: FavoritePage): () -> Unit {
    override fun invoke() {
        page.goVisitCatalog.invoke()
    }
}
