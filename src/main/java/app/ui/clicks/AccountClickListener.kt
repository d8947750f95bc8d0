/*
 * Dispatches a view click to one screen handler picked by the integer action given at
 * construction. The listener keeps a single untyped target and casts it, only when the click
 * arrives, to the class the chosen branch needs, then passes the target and the clicked view to
 * that handler. A caller must therefore pair each action with a target of the matching class.
 */
package app.ui.clicks

import android.view.View
import com.adyen.checkout.dropin.ui.component.CashAppPayComponentDialogFragment
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.mentoring.MentoringActivity
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheet
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsActivity
import com.lanroren.catalogue.screens.bibi.FidelityAdvantagesBottomSheet
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.components.bottomsheet.MergedCartDialog
import com.lanroren.catalogue.screens.delivery.DeliveryFragment

/**
 * Forwards a click to the handler selected by [action]; any action not listed goes to the last handler.
 */
class AccountClickListener<T: Any>(val listenerTarget: T, val action: Int):
    View.OnClickListener {

    override fun onClick(v: View) {
        // A mismatched pair, such as action 3 with an AccountFragment target, throws
        // ClassCastException on click; any action outside 0 to 7 runs the DeliveryFragment branch,
        // which ignores the view.
        when (action) {
            0 -> CashAppPayComponentDialogFragment.f(listenerTarget as CashAppPayComponentDialogFragment, v)
            1 -> AccountFragment.openUsageConditions(listenerTarget as AccountFragment, v)
            2 -> MentoringActivity.onShareClick(listenerTarget as MentoringActivity, v)
            3 -> OrderRatingBottomSheet.onValidateClick(listenerTarget as OrderRatingBottomSheet, v)
            4 -> MissingUserInformationsActivity.onCloseClicked(listenerTarget as MissingUserInformationsActivity, v)
            5 -> FidelityAdvantagesBottomSheet.onCloseClick(listenerTarget as FidelityAdvantagesBottomSheet, v)
            6 -> ShoppingFunnelPaymentFragment.onPaymentInfoClick(listenerTarget as ShoppingFunnelPaymentFragment, v)
            7 -> MergedCartDialog.onCancelClick(listenerTarget as MergedCartDialog, v)
            else -> (listenerTarget as DeliveryFragment).viewModel.onChangeStorePrepTap()
        }
    }
}
