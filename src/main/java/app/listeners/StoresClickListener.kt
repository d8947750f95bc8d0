/*
 * Dispatches a View click to one of eleven actions chosen by kind, casting target to the type that
 * kind names before use. Screen classes receive target and the view through static handlers, while
 * kinds 2, 4 and 7 run callbacks stored on items. The else branch hands the view and a
 * ProductListItem to the onPromoLabelClick extension.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.OrdersActivity
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivity
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModel
import com.lanroren.catalogue.screens.components.BoxFilterSortPres
import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialog
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel
import com.lanroren.catalogue.screens.delivery.StoresServicesDialogFragment
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.utils.extensions.onPromoLabelClick

class StoresClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> AccountFragment.openDeliveryAddresses(target as AccountFragment, v)
            1 -> OrdersActivity.onErrorRetry(target as OrdersActivity, v)
            2 -> (target as PaymentMeansActivityViewModel.PaymentMeansListItem.ReloadHistoryItem).onSeelAllTap.invoke()
            3 -> RegisteringActivity.onBackButtonClicked(target as RegisteringActivity, v)
            // This is the same barcode callback that FidelityClickListener reaches with kind 3, so
            // both listeners trigger it.
            4 -> (target as FidelityFragmentViewModel.FidelityHeader).onBarcodeClicked.invoke()
            5 -> BoxFilterSortPres.onSortClicked(target as BoxFilterSortPres, v)
            6 -> FidelityCardDialog.onGooglePayContainerClick(target as FidelityCardDialog, v)
            // onClick is nullable here; a meal idea item without one leaves the click unhandled.
            7 -> (target as DeliveryFragmentViewModel.MealIdeaItem).onClick?.invoke()
            8 -> StoresServicesDialogFragment.onValidateClick(target as StoresServicesDialogFragment, v)
            // Kind 9 returns through PromotionsActivity.returnWithResult; any kind above 9 falls
            // to the else branch.
            9 -> PromotionsActivity.returnWithResult(target as PromotionsActivity, v)
            else -> onPromoLabelClick(v, target as ProductListItem)
        }
    }
}
