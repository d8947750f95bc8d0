/*
 * Maps an integer action, set once at construction, to one of twelve click handlers and calls it
 * with the stored target cast to that handler's class. The cast happens on each click, so a target
 * of the wrong class for its action raises ClassCastException then; actions 0 to 10 have their own
 * branch and all other values reach the last one.
 */
package app.ui.clicks

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.adyen.checkout.dropin.ui.component.CardComponentDialogFragment
import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivity
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.components.bottomsheet.AlertBottomSheetDialogFragment
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivity
import com.lanroren.catalogue.utils.extensions.dismissChangeEnvDialog
import com.google.android.material.sidesheet.a_2
import com.onetrust.otpublishers.headless.UI.fragment.d_2
import com.onetrust.otpublishers.headless.UI.fragment.o_2

/**
 * Forwards a click to the handler selected by [action]; any action not listed goes to the last handler.
 */
class OptionsClickListener<T: Any>(val listenerTarget: T, val action: Int):
    View.OnClickListener {

    override fun onClick(v: View) {
       when(action) {
           0 -> CardComponentDialogFragment.h(listenerTarget as CardComponentDialogFragment, v)
           1 -> EditProfileActivity.onBackClick(listenerTarget as EditProfileActivity, v)
           // onRateClick is nullable: when the item has no callback, the safe call makes the click
           // do nothing.
           2 -> (listenerTarget as OrderTrackingActivityViewModel.AdapterItem.CardDetailsOrderItem).onRateClick?.invoke()
           3 -> DefinitivePasswordActivity.onValidateClick(listenerTarget as DefinitivePasswordActivity, v)
           4 -> ShoppingFunnelPaymentFragment.onPaymentOptionClick(listenerTarget as ShoppingFunnelPaymentFragment, v)
           5 -> AlertBottomSheetDialogFragment.onButtonClick(listenerTarget as AlertBottomSheetDialogFragment, v)
           // Same rule for a store item: a null onStoreSelect leaves the click without effect.
           6 -> (listenerTarget as ReferenceStoreFragmentViewModel.StoreItem).onStoreSelect?.invoke()
           7 -> FiltersActivity.onValidateClick(listenerTarget as FiltersActivity, v)
           // dismissChangeEnvDialog is an extension function called on the dialog itself, with the
           // clicked view as its argument.
           8 -> (listenerTarget as AlertDialog).dismissChangeEnvDialog (v)
           9 -> a_2.c(listenerTarget as a_2, v)
           10 -> d_2.d(listenerTarget as d_2, v)
           else -> o_2.b(listenerTarget as o_2, v)
       }
    }
}
