/*
 * Routes a click to one of twelve handlers, selected by the actionId given at construction. Each
 * branch casts target with an unchecked as, so the id and the target's type must agree or the
 * click throws ClassCastException.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.datamodel.product.CrossSellListItem
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.OrdersActivity
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragment
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView
import com.lanroren.catalogue.screens.components.dialog.MinCartAlertDialog
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.utils.extensions.onCrossProductClick

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class CrossSellClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ids 0 through 10 are explicit. Every other id, negatives included, reaches else and
        // treats the target as a CrossSellListItem.
        when (actionId) {
            0 -> AccountFragment.openNotifications(target as AccountFragment, v)
            1 -> OrdersActivity.onStartShoppingClick(target as OrdersActivity, v)
            2 -> PushSettingsActivity.onBackClicked(target as PushSettingsActivity, v)
            3 -> RegisteringFragment.showBirthdatePicker(target as RegisteringFragment, v)
            // For these fragment targets the branch goes straight to the fragment's viewModel, so
            // the clicked view is not passed on.
            4 -> (target as FidelityFragment).viewModel.onMentoringClicked()
            5 -> (target as CartFragment).viewModel.onValidateTap()
            // The target here is the quantity controller view itself, which need not be the
            // clicked view v passed with it.
            6 -> BulkQuantityControllerView.handleDeleteClick(target as BulkQuantityControllerView, v)
            7 -> MinCartAlertDialog.onActionClick(target as MinCartAlertDialog, v)
            8 -> DeliveryInfoSelectionActivity.onBackClicked(target as DeliveryInfoSelectionActivity, v)
            9 -> PromotionsActivity.closeScreen(target as PromotionsActivity, v)
            10 -> HomeActivity.onFavoritesClick(target as HomeActivity, v)
            else -> (target as CrossSellListItem).onCrossProductClick(v)
        }
    }
}
