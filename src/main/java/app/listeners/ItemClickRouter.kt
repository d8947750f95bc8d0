/*
 * Sends a click to one of twelve handlers chosen by actionId: ids 0 to 10 are explicit and all
 * others take the else branch. The target is cast per branch with an unchecked as, so each id must
 * come paired with an object of its expected type. The else branch is the only one with logic of
 * its own: it clears a search input before notifying its holder.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.databinding.ItemProductGridBinding
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.HistoryOrderItem
import com.lanroren.catalogue.screens.account.useraddress.CreateOrUpdateAddressActivity
import com.lanroren.catalogue.screens.bibi.challenge.FidelityChallengeConditionsDialogFragment
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.components.dialog.MinCartAlertDialog
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragment
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.utils.extensions.hideGridPromoIncentive
import search.SearchInputHolder

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class ItemClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> AccountFragment.openRgpd(target as AccountFragment, v)
            // onClientServiceClick may be null, and then the click is ignored.
            1 -> (target as HistoryOrderItem).onClientServiceClick?.invoke()
            2 -> CreateOrUpdateAddressActivity.onBackClick(target as CreateOrUpdateAddressActivity, v)
            3 -> FidelityChallengeConditionsDialogFragment.onCloseClicked(target as FidelityChallengeConditionsDialogFragment, v)
            4 -> (target as CartFragment).onDeleteCartClick()
            5 -> MinCartAlertDialog.onDismissClick(target as MinCartAlertDialog, v)
            6 -> DeliveryInfoSelectionActivity.onRetryClicked(target as DeliveryInfoSelectionActivity, v)
            7 -> CatalogProductListFragment.onReloadClick(target as CatalogProductListFragment, v)
            8 -> PromotionsActivity.hideBibiTooltip(target as PromotionsActivity, v)
            9 -> HomeActivity.onCartClick(target as HomeActivity, v)
            // This is an extension on the item binding, and it takes the clicked view as its
            // argument.
            10 -> (target as ItemProductGridBinding).hideGridPromoIncentive(v)
            else -> {
                val holder = target as SearchInputHolder
                val input = holder.input
                // A holder with no input skips both steps. If the input exists but its text is
                // null, clearing is skipped, yet onInputCleared still runs.
                if (input != null) {
                    input.text?.clear()
                    holder.onInputCleared()
                }
            }
        }
    }
}
