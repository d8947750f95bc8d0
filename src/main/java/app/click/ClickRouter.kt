/*
 * Routes a click by the integer kind given at construction, with target cast to the type that kind
 * expects, so a mismatched pair fails with ClassCastException at click time. Kinds 0 to 9 call a
 * static helper with the clicked view, a tap method on an item, or the activity's view model.
 * Every other kind falls through to c_2.
 */
package app.click

import android.view.View
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment
import com.lanroren.catalogue.screens.account.editprofile.DeleteAccountActivity
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragment
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreListFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogMenuFragmentViewModel
import com.onetrust.otpublishers.headless.UI.fragment.c_2

class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PreselectedStoredPaymentMethodFragment.l(target as PreselectedStoredPaymentMethodFragment, v)
            }

            1 -> {
                DeleteAccountActivity.onBackClick(target as DeleteAccountActivity, v)
            }

            2 -> {
                ConnectionActivity.onGuestClick(target as ConnectionActivity, v)
            }

            3 -> {
                RegisteringFragment.onBarcodeScanClicked(target as RegisteringFragment, v)
            }

            4 -> {
                FidelityReloadCardBottomSheet.onMinusTapClicked(target as FidelityReloadCardBottomSheet, v)
            }

            5 -> {
                SelectProductBulkBottomSheet.onDigit6Click(target as SelectProductBulkBottomSheet, v)
            }

            6 -> {
                (target as OrderCagnotteSelectorViewModel.Cagnotte.NoCagnotteUsed).onPlusTap()
            }

            7 -> {
                ReferenceStoreListFragment.onMapTap(target as ReferenceStoreListFragment, v)
            }

            // Goes through the activity's view model instead of a static helper, always passing
            // true, and does not use the clicked view.
            8 -> {
                (target as ProductDetailActivity).viewModel.onScoreTap(true)
            }

            9 -> {
                (target as CatalogMenuFragmentViewModel.UniversItem).onTap()
            }

            else -> {
                // Catches all kinds outside 0 to 9.
                c_2.h(target as c_2, v)
            }
        }
    }
}
