/*
 * Maps a View click to one of nine actions chosen by kind, casting target to the type that kind
 * requires. Kinds 2, 3 and 6 run a callback held by a list or header item instead of calling a
 * screen method. The else branch calls the onProductReplaceClick extension with the view first.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivity
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModel
import com.lanroren.catalogue.screens.components.BoxFilterSortPres
import com.lanroren.catalogue.screens.components.dialog.FidelityCardDialog
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel
import com.lanroren.catalogue.screens.delivery.StorePromotionHelperDialog
import com.lanroren.catalogue.utils.extensions.onProductReplaceClick

class FidelityClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> AccountFragment.openInfos(target as AccountFragment, v)
            1 -> NotificationCenterActivity.onBackClick(target as NotificationCenterActivity, v)
            // The view is not passed on; the item's onReloadTap alone decides what happens.
            2 -> (target as PaymentMeansActivityViewModel.PaymentMeansListItem.FidelityItem).onReloadTap.invoke()
            3 -> (target as FidelityFragmentViewModel.FidelityHeader).onBarcodeClicked.invoke()
            4 -> BoxFilterSortPres.onFilterClicked(target as BoxFilterSortPres, v)
            5 -> FidelityCardDialog.onCancelClick(target as FidelityCardDialog, v)
            // onSeeAllClick is nullable, so without a callback the click is ignored.
            6 -> (target as DeliveryFragmentViewModel.MealIdeas).onSeeAllClick?.invoke()
            7 -> StorePromotionHelperDialog.onHelperCloseClicked(target as StorePromotionHelperDialog, v)
            else -> onProductReplaceClick(v, target as ProductListItem)
        }
    }
}
