/*
 * Callback that refreshes the activity's view model on any network status except NotConnected, so
 * orders reload once connectivity returns.
 */
package com.lanroren.catalogue.screens.account.orders

import com.lanroren.catalogue.business.NetworkApplicativeModel

class OrdersNetworkStatusListener(private val activity: OrdersActivity) : (NetworkApplicativeModel.NetworkStatus) -> Unit {
    override fun invoke(status: NetworkApplicativeModel.NetworkStatus) {
        if (status !is NetworkApplicativeModel.NetworkStatus.NotConnected) activity.viewModel.update()
    }
}
