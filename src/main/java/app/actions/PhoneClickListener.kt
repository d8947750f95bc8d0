/*
 * On click, removes every dot from the number ("06.12" becomes "0612") before passing it to
 * openPhone.
 */
package app.actions

import android.view.View
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity

class PhoneClickListener(val activity: OrderTrackingActivity, val phoneNumber: String) : View.OnClickListener {
   override fun onClick(v: View) {
      activity.openPhone(phoneNumber.replace(".", ""))
   }
}
