/*
 * Routes a click to one of eight handlers by actionId: ids 0 to 6 are explicit and every other
 * value goes to else. Each branch casts target to its expected type, so pairing an id with the
 * wrong object fails with ClassCastException, and only on click.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragment
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageActivity
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageViewModel
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheet
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetView
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.utils.OrderUtils
import com.google.android.material.search.SearchView

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class OrderActionClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // callCustomerService is nullable, and when it is absent the click has no effect.
            0 -> (target as OrderUtils.LastOrder).callCustomerService?.invoke()
            1 -> OrderHelpEntryFragment.onBackButtonClick(target as OrderHelpEntryFragment, v)
            // The handler is on DetailAdvantageActivity, but the target is cast to
            // DetailAdvantageViewModel.OfferDetailView, not to the activity.
            2 -> DetailAdvantageActivity.onWebsiteClick(target as DetailAdvantageViewModel.OfferDetailView, v)
            3 -> ChangeDeliveryBottomSheet.onCloseClicked(target as ChangeDeliveryBottomSheet, v)
            4 -> OrderBottomSheetView.onCloseClick(target as OrderBottomSheetView, v)
            // A missing tomorrowSelector or a null onTap turns the click into a no-op.
            5 -> (target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SlotSelectors).tomorrowSelector?.onTap?.invoke()
            6 -> CatalogActivity.onCloseClicked(target as CatalogActivity, v)
            else -> SearchView.g(target as SearchView, v)
        }
    }
}
