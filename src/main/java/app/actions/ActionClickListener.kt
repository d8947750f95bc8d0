/*
 * Routes a click to one of three actions chosen by the constructor's type code, and casts the two
 * untyped references to the types that branch expects. Code 0 opens order help for a delivery
 * slot, code 1 shows a store-promotion helper dialog, and any other code hands both references and
 * the view to o_2.a. A code paired with the wrong references fails only at click time, with a
 * ClassCastException.
 */
package app.actions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreMapFragment
import com.lanroren.catalogue.screens.delivery.StorePromotionHelperDialog
import com.onetrust.otpublishers.headless.UI.fragment.o_2
import com.onetrust.otpublishers.headless.databinding.h_2

class ActionClickListener(val type: Int, val ref1: Any, val ref2: Any) : View.OnClickListener {
   override fun onClick(v: View) {
      when (type) {
         0 -> {
            val item = ref1 as OrderTrackingActivityViewModel.DeliverySlot
            val activity = ref2 as OrderTrackingActivity
            val orderId = item.orderId
            // A slot without an order id opens no help screen, so the click does nothing.
            if (orderId != null) {
               activity.startActivity(OrderHelpActivity.createIntent(activity, orderId, item.isOrderPassed))
            }
         }

         1 -> {
            (ref1 as ReferenceStoreFragmentViewModel.StoreItem).let { storeItem ->
               (ref2 as ReferenceStoreMapFragment).let {
                  val helperDialog = StorePromotionHelperDialog()

                  val bundle = Bundle()
                  // A store with no promotion puts null under both keys, so the dialog gets its
                  // arguments with no title or modality text.
                  bundle.putString("STORE_PROMOTION_HELPER_TITLE_ARG", storeItem.storePromotion?.title)
                  bundle.putString("STORE_PROMOTION_HELPER_MODALITY_ARG", storeItem.storePromotion?.modality)
                  helperDialog.arguments = bundle

                  it.childFragmentManager.showDialog(helperDialog)
               }
            }
         }

         else -> o_2.a(ref1 as o_2, ref2 as h_2, v)
      }
   }
}
