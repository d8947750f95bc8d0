/*
 * Routes a click to one of several handlers, chosen by the integer kind fixed at construction,
 * with target cast to the type that kind expects. Most branches pass the clicked view to a static
 * helper on the target's class, while others call a tap method on an item object. Kind 10 toggles
 * password masking in place. A target that does not match its kind throws ClassCastException only
 * when the click happens, not when the listener is built.
 */
package app.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment
import com.lanroren.catalogue.screens.account.GdprActivity
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.screens.cart.delivery.ShoppingFunnelAddressFragment
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.order.OrderCagnotteSelectorViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogMenuFragmentViewModel
import com.onetrust.otpublishers.headless.UI.fragment.c_2
import password.PasswordVisibilityHolder

/**
 * One class serves many buttons: the caller must pair each kind with a target of the matching
 * type, because nothing checks the pair until onClick.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PreselectedStoredPaymentMethodFragment.j(target as PreselectedStoredPaymentMethodFragment, v)
            }

            1 -> {
                GdprActivity.openCguFidFromView(target as GdprActivity, v)
            }

            2 -> {
                (target as OrderHelpEntryFragmentViewModel.QuestionChoice).onTap()
            }

            3 -> {
                ConnectionActivity.onLoginClick(target as ConnectionActivity, v)
            }

            4 -> {
                FidelityReloadCardBottomSheet.onCloseTapClicked(target as FidelityReloadCardBottomSheet, v)
            }

            5 -> {
                ShoppingFunnelAddressFragment.onAddressClick(target as ShoppingFunnelAddressFragment, v)
            }

            6 -> {
                SelectProductBulkBottomSheet.onDigit4Click(target as SelectProductBulkBottomSheet, v)
            }

            7 -> {
                (target as OrderCagnotteSelectorViewModel.Cagnotte.NoCagnotteUsed).onValidateTap()
            }

            8 -> {
                (target as ProductDetailActivityViewModel.InformationTitleItem).onTap()
            }

            9 -> {
                (target as CatalogMenuFragmentViewModel.CategoryItem).onTap()
            }

            10 -> {
                // Toggle password visibility while keeping the cursor position
                val holder = target as PasswordVisibilityHolder
                // With no password field the click is ignored, and refresh is not called either.
                val editText = holder.passwordField ?: return
                // Swapping the transformation method re-sets the displayed text, which can move
                // the cursor, so the selection end is saved first and put back afterwards.
                val cursorPos = editText.selectionEnd
                val method = editText.transformationMethod
                // A masked field gets a null transformation and shows plain text; any other field
                // gets the shared masking instance.
                if (method is PasswordTransformationMethod) {
                    editText.transformationMethod = null
                } else {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // selectionEnd is -1 when there is no selection, so a cursor is only restored for
                // a non-negative position.
                if (cursorPos >= 0) editText.setSelection(cursorPos)
                // Runs after the field has been switched, so the holder sees the new masking
                // state.
                holder.refresh()
            }

            else -> {
                // Catches every kind outside 0 to 10, including negative values, so any unexpected
                // kind needs a c_2 target.
                c_2.f(target as c_2, v)
            }
        }
    }
}
