/*
 * Dispatches a click by type code. Code 0 passes the adapter, the payment method model and the
 * view to PaymentMethodAdapter.h. Every other code opens the advantage detail screen for an offer
 * in the advantages fragment, with false as the second intent argument.
 */
package app.listeners3

import android.content.Context
import android.view.View
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodModel
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.screens.bibi.offers.BibiAdvantagesFragment
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageActivity

class ClickDispatcher(val type: Int, val ref1: Any, val ref2: Any) : View.OnClickListener {
      override fun onClick(v: View) {
         when (type) {
            0 -> PaymentMethodAdapter.h(
               ref1 as com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodAdapter,
               ref2 as PaymentMethodModel,
               v
            )

            else -> {
               val offer = ref1 as Offer
               val fragment = ref2 as BibiAdvantagesFragment
               val offerId = offer.id
               // A null offer id skips navigation. requireContext throws if the fragment is
               // detached, so the click has to arrive while the fragment is attached.
               if (offerId != null) {
                  val context: Context = fragment.requireContext()
                  fragment.startActivity(DetailAdvantageActivity.getIntent(context, false, offerId))
               }
            }
         }
      }
   }
