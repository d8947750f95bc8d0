/*
 * Serves two SDK header slots, one for often-deleted products and one for unavailable products,
 * with a single implementation. Each overload passes its parameters' isOpen, title and toggle to
 * DefaultHeader, so both headers look and behave alike. Any change to DefaultHeader affects both.
 */
package tech.pelnelor.franprixui.template.recipeDetail.removeFromBasket

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.OftenDeletedProductsHeader
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.OftenDeletedProductsHeaderParameters
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeader
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderParameters

class ProductRemoveFromBasketHeaderLanroren :
    OftenDeletedProductsHeader,
    UnavailableProductsHeader {
    @Composable
    override fun Content(params: OftenDeletedProductsHeaderParameters) {
        DefaultHeader(params.isOpen, params.title, params.toggle)
    }

    @Composable
    override fun Content(params: UnavailableProductsHeaderParameters) {
        DefaultHeader(params.isOpen, params.title, params.toggle)
    }
}
