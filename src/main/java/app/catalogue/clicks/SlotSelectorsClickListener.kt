/*
 * Opens the slot picker bottom sheet when a slot selector row is tapped. The sheet is built for
 * the activity's click-and-collect mode and filled with the row's slots and preselected item.
 */
package app.catalogue.clicks

import android.view.View
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.SlotSelectorBottomSheetDialogFragment
import com.lanroren.catalogue.screens.delivery.SlotSelectionHandler

class SlotSelectorsClickListener(
    val activity: DeliveryInfoSelectionActivity,
    val item: DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SlotSelectors
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = SlotSelectorBottomSheetDialogFragment(
            activity.viewModel.isClickAndCollect
        )
        // Data is loaded before show() runs. A null slot list is passed as empty, and picks go to
        // a SlotSelectionHandler that wraps the activity.
        fragment.setSlotsData(
            item.slotSelectors.orEmpty(),
            SlotSelectionHandler(activity),
            item.preselectedItem
        )
        fragment.show(activity.supportFragmentManager, "SlotSelectorBottomSheetDialogFragment")
    }
}
