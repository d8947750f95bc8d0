/*
 * Dispatches a click to one of nine handlers chosen by actionId: ids 0 to 7 are explicit and any
 * other value reaches else. Each branch casts target with an unchecked as, then either calls a tap
 * method on it or hands it, with the clicked view, to a handler on its class. A target of the
 * wrong type throws ClassCastException on click.
 */
package app.listeners

import android.view.View
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel
import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivityViewModel
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragment
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialog
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.google.android.material.search.SearchView
import com.onetrust.otpublishers.headless.UI.fragment.v_2

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class OfferClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // Runs the same two steps as CardClickRouter id 0: the view model hears about the card
            // scan, then a new FidelityCardDialog is shown through the child fragment manager.
            0 -> (target as AccountFragment).let { it.viewModel.onScanCardClicked(); it.childFragmentManager.showDialog(FidelityCardDialog()) }
            1 -> (target as OrderHelpEntryFragmentViewModel.ProductItemObject).onTap()
            2 -> (target as SeeAllOffersActivityViewModel.OfferItemView).onTap()
            3 -> ShoppingFunnelAddressFragment.onAddressClick(target as ShoppingFunnelAddressFragment, v)
            4 -> SelectProductBulkBottomSheet.onDigit1Click(target as SelectProductBulkBottomSheet, v)
            5 -> (target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SelectedStore).buttonTap()
            6 -> ProductDetailActivity.onAddWithoutQuantityTap(target as ProductDetailActivityViewModel.QuantityButtonState, v)
            // Id 7 and the else branch pass the target and the clicked view to methods on imported
            // classes.
            7 -> SearchView.c(target as SearchView, v)
            else -> v_2.j(target as v_2, v)
        }
    }
}
