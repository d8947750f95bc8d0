/*
 * Dispatches a view click to one of eight handlers selected by the integer screen code, casting
 * the stored element to the type each branch needs. The pairing of element and code is fixed at
 * construction and checked only when a click arrives, where a wrong element type throws
 * ClassCastException. Branches reach their handler in two ways: a static function taking the
 * element and the view, or a callback stored on a view-model item.
 */
package app.ui.listeners

import android.view.View

import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.components.bottomsheet.AlertBottomSheetDialogFragment
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel
import com.lanroren.catalogue.screens.delivery.ReferenceStoreMapFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivity
import com.onetrust.otpublishers.headless.UI.fragment.o_2

/** Shared click listener; [screen] selects which handler receives the click for [element]. */
class FilterClickListener(@JvmField val element: Any, @JvmField val screen: Int) : View.OnClickListener {

	override fun onClick(v: View?) {
		return when (this.screen) {

			0 -> {
				val editProfileActivity = this.element as EditProfileActivity
				EditProfileActivity.onEditPasswordClick(editProfileActivity, v)
			}

			1 -> {
				val cardDetailsOrderItem = this.element as OrderTrackingActivityViewModel.AdapterItem.CardDetailsOrderItem
				// The follow callback is nullable; when it is absent the click does nothing, and
				// the elvis keeps the branch's result Unit.
				cardDetailsOrderItem.onFollowClick?.invoke() ?: Unit
			}

			2 -> {
				val shoppingFunnelPaymentFragment = this.element as ShoppingFunnelPaymentFragment
				ShoppingFunnelPaymentFragment.onConfirmClick(shoppingFunnelPaymentFragment, v)
			}

			3 -> {
				val alertBottomSheetDialogFragment = this.element as AlertBottomSheetDialogFragment
				AlertBottomSheetDialogFragment.onPositiveClick(alertBottomSheetDialogFragment, v)
			}

			4 -> {
				val categoryItem = this.element as DeliveryFragmentViewModel.CategoryItem
				// Here the argument handed over is the view-model item, not a screen, and the
				// handler is a static function on DeliveryFragment.
				DeliveryFragment.onCategoryItemClick(categoryItem, v)
			}

			5 -> {
				val referenceStoreMapFragment = this.element as ReferenceStoreMapFragment
				ReferenceStoreMapFragment.retryFetchClick(referenceStoreMapFragment, v)
			}

			6 -> {
				val filtersActivity = this.element as FiltersActivity
				FiltersActivity.onResetClick(filtersActivity, v)
			}

			else -> {
				val permission = this.element as o_2
				o_2.a(permission, v)
			}
		}
	}
}
