package listeners

import android.content.DialogInterface
import com.lanroren.catalogue.screens.cart.ShoppingFunnelActivity

/** Dialog button listener that sends the checkout back to the delivery selection to pick a slot again. */
class RefreshErrorDisconnectListener(val activity: ShoppingFunnelActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.openDeliveryinfoSelection()
    }
}
