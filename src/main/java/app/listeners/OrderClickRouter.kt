/*
 * Picks one of nine click handlers by actionId and runs it on target after an unchecked cast to
 * that branch's type. A target whose type does not match the id throws ClassCastException when the
 * view is clicked.
 */
package app.listeners

import android.view.View
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.orders.HistoryOrderItem
import com.lanroren.catalogue.screens.account.useraddress.CreateOrUpdateAddressActivity
import com.lanroren.catalogue.screens.cart.CartFragmentViewModel
import com.lanroren.catalogue.screens.components.dialog.StoreSelectedDialogFragment
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.home.HomeActivity
import com.lanroren.catalogue.utils.extensions.onProductGridItemClick
import com.onetrust.otpublishers.headless.UI.fragment.i_2

/**
 * Click listener that runs the handler selected by [actionId] on [target].
 */
class OrderClickRouter(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> AccountFragment.openMentoring(target as AccountFragment, v)
            // onOrderRatingClick is optional, and a null value makes this click do nothing.
            1 -> (target as HistoryOrderItem).onOrderRatingClick?.invoke()
            2 -> CreateOrUpdateAddressActivity.onFinishClick(target as CreateOrUpdateAddressActivity, v)
            // The cart product item handles the tap itself, and the clicked view is not passed.
            3 -> (target as CartFragmentViewModel.ViewAdapterItem.ProductItem).onClick()
            4 -> StoreSelectedDialogFragment.onCloseClick(target as StoreSelectedDialogFragment, v)
            5 -> PromotionsActivity.subscribeToBibi(target as PromotionsActivity, v)
            6 -> HomeActivity.onFidelityClick(target as HomeActivity, v)
            // Here the clicked view is the receiver of the extension and the product target is its
            // argument. This is the reverse of the other branches.
            7 -> v.onProductGridItemClick(target as ProductListItem)
            else -> i_2.a(target as i_2, v)
        }
    }
}
