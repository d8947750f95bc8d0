/*
 * When a store promotion is tapped, opens a StorePromotionHelperDialog whose argument bundle
 * carries the promotion's title and modality, shown through the list fragment's child fragment
 * manager.
 */
package app.catalogue.clicks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreListFragment
import com.lanroren.catalogue.screens.delivery.StorePromotionHelperDialog

class StorePromotionClickListener(
    val item: ReferenceStoreFragmentViewModel.StoreItem,
    val fragment: ReferenceStoreListFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = StorePromotionHelperDialog()
        val args = Bundle()
        // If the store has no promotion, both title and modality are stored as null under their
        // keys, so the dialog receives empty arguments rather than missing ones.
        args.putString(
            "STORE_PROMOTION_HELPER_TITLE_ARG",
            item.storePromotion?.title
        )
        args.putString(
            "STORE_PROMOTION_HELPER_MODALITY_ARG",
            item.storePromotion?.modality
        )
        dialog.arguments = args
        fragment.childFragmentManager.showDialog(dialog)
    }
}
