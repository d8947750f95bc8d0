/*
 * A home-screen widget that shows one of three states: track a current order, continue a non-empty
 * cart with its item count, or start a new order. For each update, getWidgetState reads the
 * injected user and cart models and builds a tap PendingIntent to SplashActivity with an action
 * naming the target screen. updateWidgetData then applies the label, the click target and the icon
 * and count visibility to a RemoteViews made from the small order layout. onUpdate does this for
 * each widget id, and refreshWidgetData triggers onUpdate by broadcasting ACTION_APPWIDGET_UPDATE
 * with every id of this provider.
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
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.screens.splash.SplashActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class LanrorenSmallOrderWidgetProviderImpl : AppWidgetProvider(), LanrorenSmallOrderWidgetProvider,
    KoinComponent {

    companion object {
        /**
         * The two request codes keep the tracking and order-screen PendingIntents apart; the cart
         * and empty states share 30000 and the same action, so they resolve to the same
         * PendingIntent.
         */
        const val ORDER_SCREEN_REQUEST_CODE = 30000
        const val ORDER_TRACKING_REQUEST_CODE = 30001
    }

    /**
     * Both are injected lazily through Koin, so Koin must already be started when the first widget
     * update reads them.
     */
    private val cartBusinessModel: CartBusinessModel by inject()
    private val userBusinessModel: UserBusinessModel by inject()

    /**
     * The branch order sets priority: a current order wins over the cart, and a non-empty cart
     * wins over the empty state. For example, a current order with 3 items in the cart still shows
     * the track-order label.
     */
    private fun getWidgetState(context: Context): LanrorenSmallOrderWidgetProvider.WidgetState {
        val intent = Intent(context, SplashActivity::class.java)
        // A missing user or no last order gives null here, which fails the first check and falls
        // through to the cart checks.
        val lastOrder = userBusinessModel.me.value?.lastOrder
        return when {
            lastOrder?.isCurrent() == true -> {
                intent.action = "OPEN_ORDER_TRACKING_FROM_WIDGET"
                val onTapPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        ORDER_TRACKING_REQUEST_CODE,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                val actionLabel = context.getString(R.string.widget_track_order_label)
                LanrorenSmallOrderWidgetProvider.WidgetState.OrderPending(
                    onTapPendingIntent = onTapPendingIntent,
                    actionLabel = actionLabel
                )
            }
            !cartBusinessModel.isCartEmpty() -> {
                // A null count becomes 0. Only exactly 1 uses the singular string, so 0 and 2 both
                // format the plural template.
                val nbItemsInCart = cartBusinessModel.nbItemsInCart.value ?: 0
                val nbItemsLabel =
                    if (nbItemsInCart == 1) context.run { getString(R.string.widget_article_number_label).format(nbItemsInCart) }
                    else context.run { getString(R.string.widget_articles_number_label).format(nbItemsInCart) }
                intent.action = "OPEN_ORDER_SCREEN_FROM_WIDGET"
                val onTapPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        ORDER_SCREEN_REQUEST_CODE,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                val actionLabel = context.getString(R.string.widget_continue_order_label)
                LanrorenSmallOrderWidgetProvider.WidgetState.CartPending(
                    onTapPendingIntent = onTapPendingIntent,
                    actionLabel = actionLabel,
                    nbItemsLabel = nbItemsLabel
                )
            }
            else -> {
                intent.action = "OPEN_ORDER_SCREEN_FROM_WIDGET"
                val onTapPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        ORDER_SCREEN_REQUEST_CODE,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                val actionLabel = context.run { getString(R.string.widget_order_label) }
                LanrorenSmallOrderWidgetProvider.WidgetState.EmptyCart(onTapPendingIntent = onTapPendingIntent, actionLabel = actionLabel)
            }
        }
    }

    /**
     * Only ActivityNotFoundException is caught and logged; any views set before the throw keep
     * their values, and the RemoteViews is still pushed by onUpdate.
     */
    private fun RemoteViews.updateWidgetData(context: Context) {
        try {
            val currentWidgetState = getWidgetState(context)
            setTextViewText(
                R.id.tvOrderActionLabel,
                currentWidgetState.actionLabel
            )
            setOnClickPendingIntent(
                R.id.widgetRootView,
                currentWidgetState.onTapPendingIntent
            )
            // OrderPending looks like EmptyCart here: the count is hidden and the empty-cart icon
            // shown.
            when (currentWidgetState) {
                is LanrorenSmallOrderWidgetProvider.WidgetState.EmptyCart,
                is LanrorenSmallOrderWidgetProvider.WidgetState.OrderPending -> {
                    setViewVisibility(R.id.tvArticlesNumbers, View.GONE)
                    setViewVisibility(R.id.ivCartEmpty, View.VISIBLE)
                    setViewVisibility(R.id.ivCartFull, View.GONE)
                }
                is LanrorenSmallOrderWidgetProvider.WidgetState.CartPending -> {
                    setViewVisibility(R.id.tvArticlesNumbers, View.VISIBLE)
                    setViewVisibility(R.id.ivCartEmpty, View.GONE)
                    setViewVisibility(R.id.ivCartFull, View.VISIBLE)
                    setTextViewText(R.id.tvArticlesNumbers, currentWidgetState.nbItemsLabel)
                }
            }
        } catch (noActivity: ActivityNotFoundException) {
            Timber.e(noActivity)
        }
    }

    /**
     * All parameters are nullable. A null context leaves the layout unfilled but still pushes it,
     * and a null manager skips the push for every id.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // The model reads and view building run on the main dispatcher, each call launching in a
        // new scope.
        CoroutineScope(Dispatchers.Main).launch {
            appWidgetIds?.forEach { widgetId ->
                val widget = RemoteViews(
                    context?.packageName,
                    R.layout.small_order_widget_provider_layout
                ).apply {
                    context?.let { updateWidgetData(it) }
                }

                appWidgetManager?.updateAppWidget(widgetId, widget)
            }
        }
    }

    override fun refreshWidgetData(appContext: Context?) {
        // Without a context, nothing is refreshed.
        appContext ?: return
        val refreshIntent = Intent(
            appContext,
            LanrorenSmallOrderWidgetProviderImpl::class.java
        ).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        if (appContext != null) {
            val cpn = ComponentName(
                appContext,
                LanrorenSmallOrderWidgetProviderImpl::class.java
            )
            // These are the ids of all placed instances of this provider; if none are placed, an
            // empty array is still broadcast.
            val ids =
                AppWidgetManager.getInstance(appContext)
                    .getAppWidgetIds(cpn)
            refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            // The broadcast reaches this provider as a standard update, which calls onUpdate with
            // these ids.
            appContext.sendBroadcast(refreshIntent)
        }
    }
}
