/*
 * Binds the last-order banner row. It copies the order's labels into the banner texts and wires
 * its buttons and root click to the callbacks the order carries, and one shared stateless instance
 * serves every row.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import com.lanroren.catalogue.databinding.ItemDeliveryLastOrderBannerBinding
import com.lanroren.catalogue.utils.OrderUtils
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible

class DeliveryLastOrderBinder : (View, OrderUtils.LastOrder?) -> Unit {

    /**
     * A null order leaves the recycled view as it was last bound. The follow button is shown only
     * when a tracking callback exists. The phone button is always wired but does nothing when
     * callCustomerService is null.
     */
    override fun invoke(view: View, order: OrderUtils.LastOrder?) {
        ItemDeliveryLastOrderBannerBinding.bind(view).apply {
            order?.let {
                banner.tvIdLabel.text = it.infos.label
                banner.tvAddress.text = it.infos.address
                banner.tvOrderInformations.text = it.infos.informationsLabel
                banner.tvStatus.text = it.infos.statusLabel
                banner.tvLateLabel.setTextOrGone(it.infos.lateLabel)

                banner.btFollowDeliveryMan.setVisible(it.trackDeliveryMan != null)

                banner.ibPhone.setOnClickListener { _ ->
                    it.callCustomerService?.invoke()
                }
                banner.btFollowDeliveryMan.setOnClickListener { _ ->
                    it.trackDeliveryMan?.invoke()
                }

                banner.root.setOnClickListener { _ ->
                    it.onOrderClick()
                }
            }
        }
    }

    companion object {
        val instance = DeliveryLastOrderBinder()
    }
}
