/*
 * Routes a click by the integer kind given at construction, casting target to the type that kind
 * expects and throwing ClassCastException on a mismatch. Kinds 0 to 11 either pass the clicked
 * view to a static helper on the target's class or call a tap callback on an item object, and any
 * other kind goes to c_2. The set of kinds and their order differ from the sibling listeners in
 * this package, so a kind number means something only within this class.
 */
package app.click

import android.view.View
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment
import com.lanroren.catalogue.screens.account.GdprActivity
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragment
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragment
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogMenuFragmentViewModel
import com.onetrust.otpublishers.headless.UI.fragment.c_2

/**
 * target and kind never change after construction, so each button needs its own instance.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PreselectedStoredPaymentMethodFragment.i(target as PreselectedStoredPaymentMethodFragment, v)
            }

            1 -> {
                GdprActivity.openRgpdFromView(target as GdprActivity, v)
            }

            2 -> {
                (target as OrderHelpEntryFragmentViewModel.QuestionChoice).onTap()
            }

            3 -> {
                ConnectionActivity.onSignupClick(target as ConnectionActivity, v)
            }

            4 -> {
                RegisteringFragment.onValidateClicked(target as RegisteringFragment, v)
            }

            5 -> {
                FidelityReloadCardBottomSheet.onReloadTapClicked(target as FidelityReloadCardBottomSheet, v)
            }

            6 -> {
                ShoppingFunnelAddressFragment.onAddressLongClick(target as ShoppingFunnelAddressFragment, v)
            }

            7 -> {
                SelectProductBulkBottomSheet.onDigit5Click(target as SelectProductBulkBottomSheet, v)
            }

            8 -> {
                (target as OrderCagnotteSelectorViewModel.Cagnotte.NoCagnotteUsed).onMinusTap()
            }

            9 -> {
                (target as ReferenceStoreFragmentViewModel.StoreFilterItem).onTap()
            }

            // onLabelTap is nullable, and when it is null the click does nothing.
            10 -> {
                (target as ProductDetailActivityViewModel.RecyclerViewItem.ProductMainInformations).onLabelTap?.invoke()
            }

            11 -> {
                (target as CatalogMenuFragmentViewModel.ClickableLabel).onTap()
            }

            else -> {
                // Reached by any kind other than 0 to 11, including negative values.
                c_2.g(target as c_2, v)
            }
        }
    }
}
