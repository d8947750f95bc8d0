/*
 * Dispatches a click to one action picked by the integer type, first casting the stored target to
 * the class that action needs. Each branch then does one of four things: finishes an activity,
 * dismisses a dialog, calls a view-model method, or invokes a callback held by a list item. This
 * lets one listener class serve many screens.
 */
package app.clicks2

import android.view.View
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisterMailValidationFragment
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel
import com.lanroren.catalogue.screens.common.WebViewActivity
import com.lanroren.catalogue.screens.components.bottomsheet.SorterBottomSheetDialogFragment
import com.lanroren.catalogue.screens.delivery.StorePromotionHelperDialog
import com.lanroren.catalogue.utils.OrderUtils

/**
 * type selects the action and the class that target must have. A mismatch throws
 * ClassCastException only on click, not at construction. Types without a branch do nothing.
 */
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            2 -> (target as PaymentMeansActivityViewModel.PaymentMeansListItem.PaymentMeanItem).onDeleteTap.invoke()
            // activity is null when the fragment is not attached, and in that case the click does
            // nothing.
            3 -> (target as RegisterMailValidationFragment).activity?.finish()
            4 -> (target as FidelityFragment).viewModel.onAdvantagesClicked()
            // secondaryAction is nullable, so an error view without one ignores the click.
            5 -> (target as CartFragmentViewModel.ViewAdapterItem.ErrorView).secondaryAction?.invoke()
            6 -> (target as WebViewActivity).finish()
            7 -> (target as SorterBottomSheetDialogFragment).dismiss()
            8 -> (target as OrderUtils.LastOrder).onOrderClick.invoke()
            9 -> (target as StorePromotionHelperDialog).dismiss()
        }
    }
}
