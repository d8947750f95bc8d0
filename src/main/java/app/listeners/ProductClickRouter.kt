/*
 * Dispatches a click to one of nine handlers selected by actionId, casting target with an
 * unchecked as in each branch. Ids 0 to 7 are explicit. Any other value, for instance 8 or 100, is
 * taken by else as a favorite click on a ProductListItem. A target of the wrong type throws
 * ClassCastException when clicked.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.OrdersActivity
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModel
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.utils.extensions.onFavoriteClick

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class ProductClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> AccountFragment.openPushSettings(target as AccountFragment, v)
            1 -> OrdersActivity.onBackClick(target as OrdersActivity, v)
            2 -> PushSettingsActivity.onAccessSettingsClicked(target as PushSettingsActivity, v)
            // The FidelityHeader handles the reload itself, and the clicked view is not passed.
            3 -> (target as FidelityFragmentViewModel.FidelityHeader).onReloadClicked()
            4 -> (target as CartFragmentViewModel.ViewAdapterItem.OrderRecapItem).promoItem.actionTap()
            // This handles the add action on the bulk quantity controller; CrossSellClickRouter id
            // 6 routes its delete action.
            5 -> BulkQuantityControllerView.handleAddClick(target as BulkQuantityControllerView, v)
            6 -> PromotionsActivity.openSearch(target as PromotionsActivity, v)
            7 -> HomeActivity.onOrderHomeClick(target as HomeActivity, v)
            else -> v.onFavoriteClick(target as ProductListItem)
        }
    }
}
