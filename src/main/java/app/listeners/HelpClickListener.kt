/*
 * Sends a View click to the action that kind selects, casting target to the matching type first.
 * The else branch treats target as an ActionPerformer and calls perform without the view, so any
 * kind above 6 works for any performer.
 */
package app.listeners

import actions.ActionPerformer
import android.view.View
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntriesFragment
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageActivity
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageViewModel
import com.lanroren.catalogue.screens.components.QuantityControllerView
import com.lanroren.catalogue.screens.components.maintenance.MaintenanceActivity
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragmentViewModel

class HelpClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> AccountFragment.openPersonalData(target as AccountFragment, v)
            1 -> OrderHelpEntriesFragment.onCloseClick(target as OrderHelpEntriesFragment, v)
            // The target here is the offer detail item from the view model, not the activity, even
            // though the handler lives on DetailAdvantageActivity.
            2 -> DetailAdvantageActivity.onCopyClick(target as DetailAdvantageViewModel.OfferDetailView, v)
            3 -> QuantityControllerView.handleMinusClick(target as QuantityControllerView, v)
            4 -> MaintenanceActivity.onRetryButtonClick(target as MaintenanceActivity, v)
            // Only the express selector's onTap is reached from the slot selectors item.
            5 -> (target as DeliveryInfoSelectionActivityViewModel.ViewAdapterItem.SlotSelectors).expressSelector.onTap.invoke()
            6 -> (target as CatalogProductListFragmentViewModel.RecyclerViewItem.BannerItem).onTap.invoke()
            else -> (target as ActionPerformer).perform()
        }
    }
}
