/*
 * Turns one View click into a call on a target object, with the call chosen by an integer id fixed
 * at construction. The target is held as Any and cast with an unchecked as in each branch, so the
 * caller must pair each id with an object of the matching type. A mismatch throws
 * ClassCastException only when the view is clicked.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageActivity
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheet
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVM
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.lanroren.catalogue.utils.OrderUtils

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class BulkClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ids 0 to 5 each have their own branch. Any other value, such as 6, 42 or -1, falls to
        // else and casts the target to QuantityButtonState.
        when (actionId) {
            0 -> (target as OrderUtils.LastOrder).onOrderClick()
            1 -> (target as OrderHelpEntryFragmentViewModel.HelpItem.FooterItem).onSendTap()
            2 -> DetailAdvantageActivity.onBackClick(target as DetailAdvantageActivity, v)
            3 -> ChangeDeliveryBottomSheet.onDeliveryModeClicked(target as ChangeDeliveryBottomSheet, v)
            4 -> SelectProductBulkBottomSheet.onDigit0Click(target as SelectProductBulkBottomSheet, v)
            5 -> OrderBottomSheetView.onOrderClick(target as OrderBottomSheetVM.OrderData, v)
            else -> ProductDetailActivity.onQuantityPlusTap(target as ProductDetailActivityViewModel.QuantityButtonState, v)
        }
    }
}
