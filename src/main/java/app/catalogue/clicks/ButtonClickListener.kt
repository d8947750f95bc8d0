/*
 * Handles a tap on a delivery-selection button by first marking the activity's result with the
 * change-delivery code, then running that button's own onTap callback, in that order.
 */
package app.catalogue.clicks

import android.view.View
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel

class ButtonClickListener(
    val activity: DeliveryInfoSelectionActivity,
    val item: DeliveryInfoSelectionActivityViewModel.ButtonData
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.setResult(DeliveryInfoSelectionActivity.CHANGE_DELIVERY_RESULT_CODE)
        item.onTap.invoke()
    }
}
