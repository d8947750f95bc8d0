package conditions

import android.view.View
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel

/**
 * Click listener that runs the handler selected by [kind] on [target]; kind 3 is the "today" day
 * button of the delivery slot selectors. Other kinds do nothing.
 */
class ConditionsClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> (target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SlotSelectors).todaySelector?.onTap?.invoke()
        }
    }
}
