/*
 * Routes each click to one of nine handlers, chosen by the kind code fixed at construction, and
 * passes along the stored target and the clicked view. Each target and kind pair gets its own
 * instance, and the kind must match the target's type or the cast fails.
 */
package app.clicks

import android.view.View
import com.adyen.checkout.card.CardView
import com.lanroren.catalogue.screens.account.GdprActivity
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivityViewModel
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragment
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.onetrust.otpublishers.headless.UI.fragment.v_2

// Shared click listener; kind selects which handler receives the click for target.
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind outside 0 to 7, including negative values, falls through to the last branch.
        when (kind) {
            // Each branch casts target to its own type, so a mismatched kind throws
            // ClassCastException only when the view is clicked, not when the listener is built.
            0 -> CardView.e(target as CardView, v)
            1 -> GdprActivity.openCgvFromView(target as GdprActivity, v)
            2 -> {
                // Address items hold their own tap callback, so the clicked view is not passed on.
                val item = target as UserAddressActivityViewModel.AddressItem
                item.onTap.invoke()
            }
            3 -> ShoppingFunnelAddressFragment.onAddressConfirmClick(target as ShoppingFunnelAddressFragment, v)
            4 -> SelectProductBulkBottomSheet.onDigit2Click(target as SelectProductBulkBottomSheet, v)
            5 -> OrderBottomSheetView.onSheetClick(target as BottomSheetBehavior<*>, v)
            6 -> ProductDetailActivity.onCloseTap(target as ProductDetailActivity, v)
            7 -> CatalogActivity.onBackButtonClicked(target as CatalogActivity, v)
            else -> v_2.g(target as v_2, v)
        }
    }
}
