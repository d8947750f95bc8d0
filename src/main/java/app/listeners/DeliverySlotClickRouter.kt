/*
 * Maps a click to one of six handlers chosen by actionId, casting target to the type that branch
 * needs. A mismatched target throws ClassCastException when the view is clicked.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivity
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageActivity
import com.lanroren.catalogue.screens.cart.delivery.ChangeDeliveryBottomSheet
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.utils.OrderUtils

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class DeliverySlotClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // trackDeliveryMan is nullable, so for a LastOrder without that callback the click
            // does nothing.
            0 -> (target as OrderUtils.LastOrder).trackDeliveryMan?.invoke()
            1 -> UserAddressActivity.finishOnClick(target as UserAddressActivity, v)
            2 -> DetailAdvantageActivity.onCloseClick(target as DetailAdvantageActivity, v)
            3 -> ChangeDeliveryBottomSheet.onStoreChangeClicked(target as ChangeDeliveryBottomSheet, v)
            // Two safe calls chain here, so a missing nextTomorrowSelector or a null onTap leaves
            // the click with no effect.
            4 -> (target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SlotSelectors).nextTomorrowSelector?.onTap?.invoke()
            else -> CatalogActivity.onSearchBackClicked(target as CatalogActivity, v)
        }
    }
}
