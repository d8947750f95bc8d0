/*
 * Turns a View click into one of ten actions according to kind, with target cast to the type that
 * kind needs; an instance of another type throws ClassCastException. Kinds 7 and 8 invoke a
 * non-null callback on a list item, and all other kinds pass target and the clicked view to a
 * static handler.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.mentoring.MentoringActivity
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheet
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivity
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.components.bottomsheet.MergedCartDialog
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel
import com.onetrust.otpublishers.headless.UI.fragment.o_2

class RatingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> AccountFragment.openMyOrders(target as AccountFragment, v)
            1 -> MentoringActivity.onHelpClick(target as MentoringActivity, v)
            2 -> OrderRatingBottomSheet.onLaterClick(target as OrderRatingBottomSheet, v)
            3 -> DefinitivePasswordActivity.onBackClick(target as DefinitivePasswordActivity, v)
            4 -> CartFragment.onAddressSelectorClicked(target as CartFragment, v)
            5 -> ShoppingFunnelPaymentFragment.handleClick(target as ShoppingFunnelPaymentFragment, v)
            6 -> MergedCartDialog.onAcceptClick(target as MergedCartDialog, v)
            // The banner's own onClick handles the tap; the clicked view is not forwarded.
            7 -> (target as DeliveryFragmentViewModel.BannerItem).onClick.invoke()
            // A filter value follows the same pattern: its onTap callback runs with no arguments.
            8 -> (target as FiltersActivityViewModel.FilterValueItem).onTap.invoke()
            else -> o_2.c(target as o_2, v)
        }
    }
}
