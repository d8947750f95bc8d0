package listeners

import android.view.View
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel

/**
 * Click listener that runs the handler selected by [actionId] on [target]; action 5 is the
 * "tomorrow" day button of the delivery slot selectors. Other ids do nothing.
 */
class ActionClickRouter(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            5 -> (target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SlotSelectors).tomorrowSelector?.onTap?.invoke()
        }
    }
}
