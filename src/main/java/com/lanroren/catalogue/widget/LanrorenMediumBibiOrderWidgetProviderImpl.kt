/*
 * Builds the medium home-screen widget, which shows a loyalty panel and an order panel, and each
 * panel opens SplashActivity with its own action. onUpdate creates a fresh RemoteViews for each
 * widget id on the main dispatcher. It fills the loyalty part through updateFidContainer and the
 * order part through updateCartContainer, then pushes the views with updateAppWidget. Both fillers
 * read the injected business models through getFidState and getOrderState, which turn the current
 * data into sealed state objects carrying labels and PendingIntents. refreshWidgetData starts the
 * same path from outside by broadcasting an update for every placed instance.
 */
package com.lanroren.catalogue.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.widget.LanrorenMediumBibiOrderWidgetProvider.FidState
import com.lanroren.catalogue.widget.LanrorenMediumBibiOrderWidgetProvider.OrderState
import com.lanroren.catalogue.screens.splash.SplashActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class LanrorenMediumBibiOrderWidgetProviderImpl : AppWidgetProvider(),
    LanrorenMediumBibiOrderWidgetProvider, KoinComponent {

    /**
     * Request codes for the PendingIntents; distinct codes keep the tracking, order and loyalty
     * intents from being matched by the system as one PendingIntent.
     */
    companion object {
        const val ORDER_SCREEN_REQUEST_CODE = 10001
        const val ORDER_TRACKING_REQUEST_CODE = 10002
        const val BIBI_REQUEST_CODE = 10000
    }

    /**
     * Resolved lazily through Koin on first access, so each model is looked up only when a state
     * is first built.
     */
    private val userBusinessModel: UserBusinessModel by inject()
    private val cartBusinessModel: CartBusinessModel by inject()
    private val fidelityBusinessModel: FidelityBusinessModel by inject()

    /**
     * Immutable PendingIntents: the launcher can fire them but cannot fill in or change their
     * intents.
     */
    private val intentFlag = PendingIntent.FLAG_IMMUTABLE

    /**
     * Returns UserNotFid when the user is not connected with fidelity; otherwise it builds both
     * labels, treating a missing cagnotte as 0 euros and 0 points.
     */
    private fun getFidState(context: Context): FidState {
        if (!userBusinessModel.isConnectedWithFid)
            return FidState.UserNotFid
        val euros = fidelityBusinessModel.cagnotte.value?.euro ?: 0.0
        val points = fidelityBusinessModel.cagnotte.value?.points ?: 0
        // Only amounts of exactly 1.0 or less use widget_euro_equivalence. Amounts above 1.0 use
        // widget_euros_equivalence.
        val euroPoints = if (euros <= 1.0) context.getString(R.string.widget_euro_equivalence)
            .format(euros.toString()) else context.getString(R.string.widget_euros_equivalence)
            .format(euros.toString())
        // Points serve as both the plural quantity and the format argument; e.g. 50 points and 0.5
        // euros give the points text chosen for quantity 50, followed by the singular euro text
        // filled with "0.5".
        val pointsLabel = context.resources.getQuantityString(
            R.plurals.widget_points_equivalence, points, points
        ) + " $euroPoints"


        // A missing offers object or advantages list counts as zero active advantages.
        val activeAdvantages = fidelityBusinessModel.bibiOffers.value?.bibiAdvantages?.size ?: 0

        return FidState.UserFid(
            ptsLabel = pointsLabel,
            offersLabel = if (activeAdvantages != 0) {
                // Two or more advantages use the counted string, e.g. 3 fills
                // widget_offers_activated with 3; exactly 1 uses the single-offer string.
                if (activeAdvantages != 1)
                    context.getString(R.string.widget_offers_activated).format(activeAdvantages)
                else context.getString(R.string.widget_one_offer_activated)
                    .format(activeAdvantages)
            } else {
                context.getString(R.string.widget_no_offer_activated)} + " & " + context.getString(R.string.widget_no_offer_to_activated)

        )
    }

    @SuppressLint("InlinedApi")
    private fun getOrderState(context: Context): OrderState {

        // One intent is shared by all branches, and only its action is set before the
        // PendingIntent is created, so SplashActivity can tell the destinations apart.
        val intent = Intent(context, SplashActivity::class.java)

        // Branches are checked in order: a current last order wins over any cart contents, so a
        // user with an order in progress and items in the cart gets the tracking target.
        return when {
            userBusinessModel.me?.value?.lastOrder?.isCurrent() == true -> {
                intent.action = "OPEN_ORDER_TRACKING_FROM_WIDGET"
                OrderState.OrderPending(
                    onTapPendingIntent = PendingIntent.getActivity(
                        context, ORDER_TRACKING_REQUEST_CODE, intent, intentFlag
                    ),
                    label = context.getString(R.string.widget_track_order_in_app_label)
                )
            }
            // The empty-cart and non-empty-cart branches share the request code and action, so
            // they resolve to the same PendingIntent and differ only in label and state type.
            cartBusinessModel.isCartEmpty() -> {
                intent.action = "OPEN_ORDER_SCREEN_FROM_WIDGET"
                OrderState.EmptyCart(
                    onTapPendingIntent = PendingIntent.getActivity(
                        context, ORDER_SCREEN_REQUEST_CODE, intent, intentFlag
                    ),
                    label = context.getString(R.string.widget_new_order_label)
                )
            }
            else -> {
                intent.action = "OPEN_ORDER_SCREEN_FROM_WIDGET"
                OrderState.CartPending(
                    onTapPendingIntent = PendingIntent.getActivity(
                        context, ORDER_SCREEN_REQUEST_CODE, intent, intentFlag
                    ),
                    label = context.getString(R.string.widget_continue_order_label)
                )
            }
        }
    }

    /**
     * Sets the order label and tap target on the cart container, then picks the empty-cart icon
     * only for EmptyCart; OrderPending and CartPending both show the full icon.
     */
    internal fun updateCartContainer(remoteViews: RemoteViews, context: Context) {
        try {
            val orderState = getOrderState(context)
            remoteViews.setTextViewText(
                R.id.tvOrderLabel, orderState.label
            )

            remoteViews.setOnClickPendingIntent(
                R.id.cartContainer, orderState.onTapPendingIntent
            )

            when (orderState) {
                is OrderState.EmptyCart -> {
                    remoteViews.setImageViewResource(
                        R.id.ivCart, R.drawable.ic_cart_empty
                    )
                }
                else -> remoteViews.setImageViewResource(
                    R.id.ivCart, R.drawable.ic_cart_full
                )
            }

        } catch (exception: ActivityNotFoundException) {
            // The exception is logged, and the views keep whatever had been set before it was
            // thrown.
            Timber.e(exception)
        }
    }

    /**
     * Binds one loyalty PendingIntent to both the points and offers containers, then fills them
     * from getFidState.
     */
    internal fun updateFidContainer(remoteViews: RemoteViews, context: Context) {
        try {
            val intent = Intent(context, SplashActivity::class.java)
            intent.action = "OPEN_BIBI_FROM_WIDGET"
            val pendingIntent =
                PendingIntent.getActivity(context, BIBI_REQUEST_CODE, intent, intentFlag)

            remoteViews.setOnClickPendingIntent(
                R.id.fidContainer, pendingIntent
            )
            remoteViews.setOnClickPendingIntent(
                R.id.offersContainer, pendingIntent
            )
            val fidState = getFidState(context)
            if (fidState is FidState.UserNotFid) {
                // Non-fidelity users get the offers row hidden and a generic label in black; the
                // fidelity branch sets the row visible again, so each update decides visibility
                // explicitly.
                remoteViews.setViewVisibility(R.id.offersContainer, View.GONE)
                remoteViews.setTextViewText(
                    R.id.tvFidLabel,
                    context.getString(com.lanroren.catalogue.R.string.widget_bibi_label)
                )
                remoteViews.setTextColor(
                    R.id.tvFidLabel, ContextCompat.getColor(context, R.color.lanroren_black)
                )
            } else if (fidState is FidState.UserFid) {
                remoteViews.setViewVisibility(R.id.offersContainer, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tvOffersLabel, fidState.offersLabel)
                remoteViews.setTextViewText(R.id.tvOffersLabel, fidState.offersLabel)
                remoteViews.setTextViewText(R.id.tvFidLabel, fidState.ptsLabel)
                remoteViews.setTextColor(
                    R.id.tvFidLabel, ContextCompat.getColor(context, R.color.yellowish)
                )
            }
        } catch (exception: ActivityNotFoundException) {
            Timber.e(exception)
        }
    }

    override fun onUpdate(
        context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?
    ) {
        // Work is posted to a new main-thread coroutine scope, so onUpdate returns before the
        // views are built and pushed.
        CoroutineScope(Dispatchers.Main).launch {
            appWidgetIds?.forEach { appWidgetId ->
                val views = RemoteViews(context?.packageName, R.layout.medium_widget_bibi_order_provider_layout)
                // With a null context the views are pushed without being filled; fid is filled
                // before cart, and the two write to distinct view ids.
                context?.let {
                    updateFidContainer(remoteViews = views, context = context)
                    updateCartContainer(remoteViews = views, context = context)
                }
                appWidgetManager?.updateAppWidget(appWidgetId, views)
            }
        }
    }

    /**
     * Broadcasts ACTION_APPWIDGET_UPDATE to this provider with the ids of every placed instance,
     * and AppWidgetProvider routes it to onUpdate; with no widgets placed the id array is empty
     * and nothing is updated.
     */
    override fun refreshWidgetData(appContext: Context) {
        val intent = Intent(appContext, LanrorenMediumBibiOrderWidgetProviderImpl::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(
                appContext
            ).getAppWidgetIds(
                ComponentName(
                    appContext, LanrorenMediumBibiOrderWidgetProviderImpl::class.java
                )
            )
        )
        appContext.sendBroadcast(intent)
    }

}
