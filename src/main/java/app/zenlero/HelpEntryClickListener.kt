/*
 * Handles two help-related clicks chosen by type. Type 0 arms a picture callback on an order help
 * fragment and asks for camera permission. Every other type shows a store promotion helper dialog
 * over the delivery info activity. target and arg hold different classes per type, and a mismatch
 * throws only when clicked.
 */
package app.zenlero

import android.os.Bundle
import android.view.View
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragment
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.StorePromotionHelperDialog

class HelpEntryClickListener(val type: Int, val target: Any, val arg: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (target as OrderHelpEntryFragment).pictureCallback =
                    { it?.let((arg as OrderHelpEntryFragmentViewModel.ProductItemObject).productPicture.onPictureLoaded) }
                // The callback is assigned before the permission request so it is already in place
                // when the flow continues; a null picture is skipped by ?.let.
                target.requestCameraPermission()
            }
            else -> {
                val item = target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SelectedStore
                val activity = arg as DeliveryInfoSelectionActivity
                val dialog = StorePromotionHelperDialog()
                // Title and modality come from the store's promotion; when there is no promotion,
                // both keys hold null.
                dialog.arguments = Bundle().apply {
                    putString("STORE_PROMOTION_HELPER_TITLE_ARG", item.storePromotion?.title)
                    putString("STORE_PROMOTION_HELPER_MODALITY_ARG", item.storePromotion?.modality)
                }
                activity.supportFragmentManager.showDialog(dialog)
            }
        }
    }
}
