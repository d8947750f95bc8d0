/*
 * Home-screen widget provider that shows one of two layouts, depending on whether the cart in the
 * injected CartBusinessModel is empty. On each update broadcast, onUpdate builds a RemoteViews for
 * every widget id on the main dispatcher, has updateWidgetData fill it, and pushes it to the
 * AppWidgetManager. Each tap target opens SplashActivity with its own action string and request
 * code, which SplashActivity can use to choose the screen. refreshWidgetData starts this cycle by
 * broadcasting ACTION_APPWIDGET_UPDATE with all current widget ids of this provider.
 */
package com.lanroren.catalogue.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.screens.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class LanrorenMediumShopWidgetProviderImpl : AppWidgetProvider(),
    LanrorenMediumShopWidgetProvider, KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so Koin must be started before the first widget
     * update reads the cart.
     */
    private val cartBusinessModel: CartBusinessModel by inject()

    /**
     * An empty cart maps to InitialState. Otherwise the count picks the singular resource only
     * when it is exactly 1 and the plural one in every other case, then String.format fills in the
     * number. For example, 3 items gives the plural label formatted with 3, and a null count
     * becomes 0 and also takes the plural label.
     */
    private fun getWidgetState(context: Context): LanrorenMediumShopWidgetProvider.WidgetState {
        return if (cartBusinessModel.isCartEmpty()) {
            LanrorenMediumShopWidgetProvider.WidgetState.InitialState
        } else {
            val articlesNumber = cartBusinessModel.nbItemsInCart.value ?: 0
            val sentence = if (articlesNumber == 1) {
                context.getString(R.string.widget_article_number_label)
            } else {
                context.getString(R.string.widget_articles_number_label)
            }
            LanrorenMediumShopWidgetProvider.WidgetState.ContinuerOrderState(String.format(sentence, articlesNumber))
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // A new scope is created on each call and is not stored; the RemoteViews work runs on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            appWidgetIds?.let {
                for (appWidgetId in it) {
                    val views: RemoteViews = RemoteViews(
                        context?.packageName,
                        R.layout.medium_shop_widget_provider_layout
                    )
                    // With a null context, the views are still sent to the manager, but no state
                    // is bound to them.
                    context?.let { nonNullContext ->
                        updateWidgetData(views, nonNullContext)
                    }
                    appWidgetManager?.updateAppWidget(appWidgetId, views)
                }
            }
        }
    }

    /**
     * Binds the current cart state into the given RemoteViews: it sets which container is visible
     * and the click targets. Only ActivityNotFoundException is caught here, so any other failure
     * from reading the cart propagates to the caller.
     */
    fun updateWidgetData(views: RemoteViews, context: Context) {
        try {
            val widgetState = getWidgetState(context)

            // The two branches set the two containers to opposite visibility, so exactly one
            // layout shows at a time.
            when (widgetState) {
                is LanrorenMediumShopWidgetProvider.WidgetState.InitialState -> {
                    // Logic to switch to the initial state
                    views.setViewVisibility(R.id.continuerOrderContainer, View.GONE)
                    views.setViewVisibility(R.id.orderOptionsContainer, View.VISIBLE)
                    val deliveryIntent = Intent(context, SplashActivity::class.java)
                    deliveryIntent.action = "OPEN_ORDER_DELIVERY_SCREEN_FROM_WIDGET"
                    // FLAG_IMMUTABLE satisfies the explicit mutability flag that newer Android
                    // versions require for PendingIntents.
                    val deliveryPendingIntent = PendingIntent.getActivity(
                        context, ORDER_DELIVERY_SCREEN_REQUEST_CODE, deliveryIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.deliveryContainer, deliveryPendingIntent)

                    val clickAndCollectIntent = Intent(context, SplashActivity::class.java)
                    clickAndCollectIntent.action = "OPEN_ORDER_CLICK_AND_COLLECT_SCREEN_FROM_WIDGET"
                    val clickAndCollectPendingIntent = PendingIntent.getActivity(
                        context, ORDER_CLICK_AND_COLLECT_SCREEN_REQUEST_CODE, clickAndCollectIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.clickAndCollectContainer, clickAndCollectPendingIntent)

                    val shopsIntent = Intent(context, SplashActivity::class.java)
                    shopsIntent.action = "OPEN_SHOPS_FROM_WIDGET"
                    val shopsPendingIntent = PendingIntent.getActivity(
                        context, SHOPS_SCREEN_REQUEST_CODE, shopsIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.shopsContainer, shopsPendingIntent)
                }

                is LanrorenMediumShopWidgetProvider.WidgetState.ContinuerOrderState -> {
                    // Logic to switch to the second state
                    views.setViewVisibility(R.id.continuerOrderContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.orderOptionsContainer, View.GONE)
                    // The label is the formatted count that getWidgetState produced, for example
                    // the plural text with 3.
                    views.setTextViewText(R.id.tvArticlesNumbers, widgetState.productsLabel)
                    val continueOrderIntent = Intent(context, SplashActivity::class.java)
                    continueOrderIntent.action = "OPEN_ORDER_SCREEN_FROM_WIDGET"
                    val continueOrderPendingIntent = PendingIntent.getActivity(
                        context, ORDER_SCREEN_REQUEST_CODE, continueOrderIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setOnClickPendingIntent(R.id.tvContinueOrder, continueOrderPendingIntent)
                }
            }

        } catch (exception: ActivityNotFoundException) {
            // The failure is only logged, so the views keep whatever was already bound before the
            // exception.
            Timber.e(exception)
        }
    }

    /**
     * The intent is explicit to this class, so only this provider receives the update. If no
     * widget is placed, ids is an empty array and onUpdate does nothing.
     */
    override fun refreshWidgetData(appContext: Context) {
        val intent = Intent(appContext, LanrorenMediumShopWidgetProviderImpl::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(appContext).getAppWidgetIds(
            ComponentName(appContext, LanrorenMediumShopWidgetProviderImpl::class.java)
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        appContext.sendBroadcast(intent)
    }

    /**
     * Request codes 20000 to 20003 give one value to each tap target, so each of the four
     * PendingIntents is built with a different code.
     */
    companion object {
        const val ORDER_DELIVERY_SCREEN_REQUEST_CODE = 20001
        const val ORDER_CLICK_AND_COLLECT_SCREEN_REQUEST_CODE = 20002
        const val ORDER_SCREEN_REQUEST_CODE = 20000
        const val SHOPS_SCREEN_REQUEST_CODE = 20003
    }
}
