/*
 * Dispatches a view click to one of six handlers chosen by the integer screen code, after casting
 * the stored element to the type that branch expects. Some branches call a static handler with the
 * element and the view, while others reach into the element for a view model, bottom sheet or
 * callback and act on it directly. A wrong element for the code is only caught at click time.
 */
package app.ui.listeners

import android.view.View

import com.lanroren.catalogue.screens.account.editprofile.EditPasswordActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragment
import com.lanroren.catalogue.screens.delivery.ReferenceStoreListFragment
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel
import com.onetrust.otpublishers.headless.UI.fragment.c_2

/** Shared click listener; [screen] selects which handler receives the click for [element]. */
class PaymentClickListener(@JvmField val element: Any, @JvmField val screen: Int) : View.OnClickListener {

	override fun onClick(v: View?) {

		return when (this.screen) {

			0 -> {
				val editPasswordActivity = this.element as EditPasswordActivity
				EditPasswordActivity.onBackClicked(editPasswordActivity, v)
			}

			1 -> {
				val orderTrackingActivity = this.element as OrderTrackingActivity
				val viewModel = orderTrackingActivity.viewModel
				viewModel.onReorderTap()
			}

			2 -> {
				val shoppingFunnelPaymentFragment = this.element as ShoppingFunnelPaymentFragment
				ShoppingFunnelPaymentFragment.onPayClick(shoppingFunnelPaymentFragment, v)
			}

			3 -> {
				val referenceStoreListFragment = this.element as ReferenceStoreListFragment
				val bottomSheetDialogFragment = referenceStoreListFragment.sortBottomSheet
				val fragmentManager = referenceStoreListFragment.parentFragmentManager
				// The tag is the name under which the fragment manager records the sheet, so it
				// can later be found with findFragmentByTag.
				bottomSheetDialogFragment.show(fragmentManager, "SorterBottomSheetDialogFragment")
			}

			4 -> {
				// The element must be the ResetButtonEnabled subtype: any other ResetButtonState
				// passes this cast but throws on the next line.
				val resetButtonState = this.element as AlphabeticalListActivityViewModel.ResetButtonState
				(resetButtonState as AlphabeticalListActivityViewModel.ResetButtonState.ResetButtonEnabled).onTap.invoke()
			}

			else -> {
				val fragment = this.element as c_2
				c_2.c(fragment, v)
			}
		}
	}
}
