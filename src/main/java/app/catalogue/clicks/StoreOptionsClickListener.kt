/*
 * Shows the map fragment's options-detail bottom sheet for the tapped store, loading that store
 * into the sheet before it is shown through the parent fragment manager.
 */
package app.catalogue.clicks

import android.view.View
import com.lanroren.catalogue.screens.delivery.ReferenceStoreFragmentViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreMapFragment

class StoreOptionsClickListener(
    val fragment: ReferenceStoreMapFragment,
    val item: ReferenceStoreFragmentViewModel.StoreItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.optionsDetailBottomSheet.setStoreItem(item)
        fragment.optionsDetailBottomSheet.show(
            fragment.parentFragmentManager,
            "StoreOptionsDetailBottomSheetDialogFragment"
        )
    }
}
