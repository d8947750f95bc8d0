package promotions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.StorePromotionHelperDialog

/**
 * Click listener that runs the handler selected by [kind]; kind 1 is the store promotion's info
 * icon: [activity] shows the promotion's title and modality in a StorePromotionHelperDialog.
 * Other kinds do nothing.
 */
class PromoClickListener(val kind: Int, val target: Any, val activity: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val store = target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SelectedStore
                (activity as DeliveryInfoSelectionActivity).supportFragmentManager.showDialog(StorePromotionHelperDialog().apply {
                    arguments = Bundle().apply {
                        putString(StorePromotionHelperDialog.STORE_PROMOTION_HELPER_TITLE_ARG, store.storePromotion?.title)
                        putString(StorePromotionHelperDialog.STORE_PROMOTION_HELPER_MODALITY_ARG, store.storePromotion?.modality)
                    }
                })
            }
        }
    }
}
