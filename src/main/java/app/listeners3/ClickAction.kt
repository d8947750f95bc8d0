/*
 * Picks a click action by type code and casts the untyped references in each branch. Code 0 passes
 * the adapter, the header and the view to PaymentMethodAdapter.e. Code 1 opens the advantage
 * detail screen for an offer in a promotion fragment. Any other code passes the references to
 * l_2.f. If the references don't match the code, the click fails with a ClassCastException.
 */
package app.listeners3

import android.content.Context
import android.view.View
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodHeader
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageActivity
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionFragment
import com.onetrust.otpublishers.headless.UI.adapter.l_2

class ClickAction(val type: Int, val ref1: Any, val ref2: Any) : View.OnClickListener {
      override fun onClick(v: View) {
         when (type) {
            0 -> PaymentMethodAdapter.e(
               ref1 as com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter,
               ref2 as PaymentMethodHeader,
               v
            )

            1 -> {
               val offer = ref1 as Offer
               val fragment = ref2 as PromotionFragment
               val offerId = offer.id
               // An offer with no id opens nothing.
               if (offerId != null) {
                  val context: Context = fragment.requireContext()
                  fragment.startActivity(DetailAdvantageActivity.getIntent(context, false, offerId))
               }
            }

            else -> l_2.f(ref1 as l_2, ref2 as l_2.a_2, v)
         }
      }
   }
