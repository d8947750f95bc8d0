/*
 * Dispatches a view click to one of seven handlers chosen by the integer screen code given at
 * construction, casting the stored element to the type that branch expects. Codes 0 to 5 select
 * explicit branches, and every other value falls to SearchProductFragment.onRefreshClick. A
 * mismatch between element type and code surfaces only on click, as a ClassCastException.
 */
package app.ui.listeners

import android.view.View

import com.lanroren.catalogue.screens.account.editprofile.DeleteAccountActivity
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel
import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivity
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.text.AutoScrollTextFeedView
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.SearchProductFragment

/** Shared click listener; [screen] selects which handler receives the click for [element]. */
class MiscClickListener(@JvmField val element: Any, @JvmField val screen: Int) : View.OnClickListener {

	override fun onClick(v: View?) {
		return when (this.screen) {

			0 -> {
				val deleteAccountActivity = this.element as DeleteAccountActivity
				DeleteAccountActivity.onCancelClick(deleteAccountActivity, v)
			}

			1 -> {
				val connectionActivity = this.element as ConnectionActivity
				ConnectionActivity.onConnectClick(connectionActivity, v)
			}

			2 -> {
				val reloadHistoryItem = this.element as FidelityReloadCardBottomSheetViewModel.ReloadHistoryItem
				// This branch calls the history item's own tap method and, unlike the others, does
				// not pass the clicked view.
				reloadHistoryItem.onSeelAllTap()
			}

			3 -> {
				val orderConfirmationActivity = this.element as OrderConfirmationActivity
				OrderConfirmationActivity.onTraceOrderClicked(orderConfirmationActivity, v)
			}

			4 -> {
				val selectProductBulkBottomSheet = this.element as SelectProductBulkBottomSheet
				SelectProductBulkBottomSheet.onDigit8Click(selectProductBulkBottomSheet, v)
			}

			5 -> {
				val autoScrollTextFeedView = this.element as AutoScrollTextFeedView
				AutoScrollTextFeedView.onCloseClick(autoScrollTextFeedView, v)
			}

			else -> {
				// Reached for code 6 and for any other unmatched code.
				val searchProductFragment = this.element as SearchProductFragment
				SearchProductFragment.onRefreshClick(searchProductFragment, v)
			}
		}
	}
}
