/*
 * Dispatches a view click to one of seven handlers picked by actionId, casting the stored target
 * to the type that branch expects. A branch either calls a method on the cast target or passes the
 * target and the clicked view to a handler on its class. A wrong pairing of id and target fails
 * with ClassCastException at click time.
 */
package app.listeners

import android.view.View
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragment
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivity
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheet
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialog
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class CardClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // The view model is told about the scan first, then a new FidelityCardDialog is shown
            // through the fragment's child fragment manager. OfferClickRouter id 0 runs the same
            // two steps.
            0 -> (target as AccountFragment).let { it.viewModel.onScanCardClicked(); it.childFragmentManager.showDialog(FidelityCardDialog()) }
            1 -> (target as OrderHelpEntryFragment).parentViewModel.onCloseTap()
            2 -> SeeAllOffersActivity.onCloseClick(target as SeeAllOffersActivity, v)
            3 -> ChangeDeliveryBottomSheet.onModifyCartClicked(target as ChangeDeliveryBottomSheet, v)
            4 -> SelectProductBulkBottomSheet.onEraseClick(target as SelectProductBulkBottomSheet, v)
            5 -> ProductDetailActivity.onQuantityMinusTap(target as ProductDetailActivityViewModel.QuantityButtonState, v)
            else -> CatalogActivity.onEraseClicked(target as CatalogActivity, v)
        }
    }
}
