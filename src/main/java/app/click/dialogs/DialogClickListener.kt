/*
 * Routes one View click to a handler chosen by kind, a number fixed at construction, so a single
 * listener class serves several screens. The target must be an instance of the type that kind
 * selects, or the cast throws ClassCastException. Kinds 0 to 4 and the else branch pass target and
 * the clicked view to a static handler, while kinds 5 and 6 run a callback stored on the target.
 */
package app.click.dialogs

import android.view.View
import com.adyen.checkout.dropin.ui.action.ActionComponentDialogFragment
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.bibi.subscription.FidSubscribeActivity
import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivity
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.onetrust.otpublishers.headless.UI.fragment.c_2

class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ActionComponentDialogFragment.g(target as ActionComponentDialogFragment, v)
            1 -> ConnectionActivity.handleClick(target as ConnectionActivity, v)
            2 -> FidSubscribeActivity.onBackClick(target as FidSubscribeActivity, v)
            3 -> OrderConfirmationActivity.onDirectionClicked(target as OrderConfirmationActivity, v)
            4 -> SelectProductBulkBottomSheet.onDigit9Click(target as SelectProductBulkBottomSheet, v)
            // onStoreSelect is nullable, so an item without a callback leaves the click unhandled.
            5 -> (target as ReferenceStoreFragmentViewModel.StoreItem).onStoreSelect?.invoke()
            6 -> (target as ProductDetailActivityViewModel.ScoreEntry).onSeeMoreClicked.invoke()
            else -> c_2.a(target as c_2, v)
        }
    }
}
