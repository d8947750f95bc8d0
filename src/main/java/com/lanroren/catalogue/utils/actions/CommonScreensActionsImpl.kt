/*
 * Implements CommonScreensActions by launching the delivery-info selection screen, forwarding
 * add-to-cart events to the Sensefuel analytics manager, and refreshing three widget providers.
 * The analytics manager arrives through the constructor. The widget providers are pulled from Koin
 * with inject(). The methods keep no state between calls and can run in any order.
 */
package com.lanroren.catalogue.utils.actions

import android.content.Context
import android.content.Intent

import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.actions.CommonScreensActions
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.widget.LanrorenMediumBibiOrderWidgetProvider
import com.lanroren.catalogue.widget.LanrorenMediumShopWidgetProvider
import com.lanroren.catalogue.widget.LanrorenSmallOrderWidgetProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CommonScreensActionsImpl(
    val userBusinessModel: UserBusinessModel,
    private val sensefuelAnalyticsManager: SensefuelAnalyticsManager
) : CommonScreensActions, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so a missing definition fails at that access
     * rather than at construction.
     */
    private val lanrorenMediumBibiOrderWidgetProvider: LanrorenMediumBibiOrderWidgetProvider by inject()
    private val lanrorenMediumShopWidgetProvider: LanrorenMediumShopWidgetProvider by inject()
    private val lanrorenSmallOrderWidgetProvider: LanrorenSmallOrderWidgetProvider by inject()

    override fun openAddressSlotSelector(applicationContext: Context) {
        val intent = Intent(applicationContext, DeliveryInfoSelectionActivity::class.java)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        applicationContext.startActivity(intent)
    }


    /**
     * The manager takes locationName first, then product. The nullable expression is passed
     * through unchanged, including null.
     */
    override fun sensefuelAddEvent(product: Product, locationName: String, expression: String?) =
        sensefuelAnalyticsManager.onProductAddedToCart(locationName, product, expression)


    /**
     * Refreshes run one after another with the same context, so an exception in one provider skips
     * the ones after it.
     */
    override fun updateOrderWidgets(context: Context) {
        //refresh all 3 widgets

        lanrorenMediumShopWidgetProvider.refreshWidgetData(context)

        lanrorenMediumBibiOrderWidgetProvider.refreshWidgetData(context)

        lanrorenSmallOrderWidgetProvider.refreshWidgetData(context)
    }

}
