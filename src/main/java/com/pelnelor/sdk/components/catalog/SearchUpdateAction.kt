/*
 * Forwards each new search string to Catalog.updateSearch unchanged, as a single-argument action.
 */
package com.pelnelor.sdk.components.catalog

internal class SearchUpdateAction(private val catalog: Catalog) : (String) -> Unit {

    override fun invoke(string: String) {
        catalog.updateSearch(string)
    }

}
