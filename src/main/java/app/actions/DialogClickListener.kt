/*
 * Dispatches a click by the which code. Code 0 has the tracking activity show a confirmation for
 * the card item's cancel callback. Any other value passes the callback, the dialog and the view to
 * onProductionEnvTap.
 */
package app.actions

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel
import com.lanroren.catalogue.utils.extensions.onProductionEnvTap

class DialogClickListener(
   val which: Int,
   val ref1: Any,
   val ref2: Any
) : View.OnClickListener {
   override fun onClick(v: View) {
      when (which) {
         0 -> (ref1 as OrderTrackingActivity).showConfirmationDialog((ref2 as OrderTrackingActivityViewModel.AdapterItem.CardDetailsOrderItem).onCancelClick)
         else -> onProductionEnvTap(ref1 as Function1<AlertDialog, Unit>, ref2 as AlertDialog, v)
      }
   }
}
