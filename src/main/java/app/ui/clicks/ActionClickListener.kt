/*
 * Turns a view click into a call on one of ten handlers, chosen by the action code fixed when the
 * listener is built. The stored target is cast to the class the chosen branch expects only at
 * click time, so a wrong pairing fails then rather than at construction.
 */
package app.ui.clicks

import android.view.View
import com.adyen.checkout.dropin.ui.component.BacsDirectDebitDialogFragment
import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivity
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragment
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.delivery.ReferenceStoreMapFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivity
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivity

/**
 * Forwards a click to the handler selected by [action]; any action not listed goes to the last handler.
 */
class ActionClickListener<T: Any>(val listenerTarget: T, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
      // Values 0 to 8 map one to one onto the branches below; 9, negatives and every other value
      // end in the BannerActivity branch.
      when (action) {
        0 -> BacsDirectDebitDialogFragment.h(listenerTarget as BacsDirectDebitDialogFragment, v)
        1 -> EditProfileActivity.onValidateClick(listenerTarget as EditProfileActivity, v)
        // Here the target is an order tracking adapter item rather than a screen, and its own
        // contact handler is called without the view.
        2 -> (listenerTarget as OrderTrackingActivityViewModel.AdapterItem.CardDetailsOrderItem).onContactClick()
        3 -> DefinitivePasswordActivity.onHelpDialogCloseClick(listenerTarget as DefinitivePasswordActivity, v)
        4 -> FidelitySubscribeFragment.openBirthdayDialog(listenerTarget as FidelitySubscribeFragment, v)
        5 -> ShoppingFunnelPaymentFragment.onPaymentActionClick(listenerTarget as ShoppingFunnelPaymentFragment, v)
        6 -> DeliveryFragment.onSearchBarClick(listenerTarget as DeliveryFragment, v)
        7 -> ReferenceStoreMapFragment.showSortSheetClick(listenerTarget as ReferenceStoreMapFragment, v)
        8 -> FiltersActivity.onCloseClick(listenerTarget as FiltersActivity, v)
        else -> BannerActivity.onCloseClicked(listenerTarget as BannerActivity, v)
      }
    }
}
