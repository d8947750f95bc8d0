/*
 * Backs the bottom sheet that asks a customer to rate a delivered order. It builds the sheet's
 * texts from the signed-in user and the order, and stores a dismissal or a rating under the
 * "last_order_rating" preference. A rating is also reported to the backend off the main thread.
 * Results reach the view only through oneShotAction, either as a web view to open with a feedback
 * URL or as an error message. A page-display analytics event is sent once, when the view model is
 * created.
 */
package com.lanroren.catalogue.screens.account.orders.rating

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.formatWithPattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderRatingBottomSheetViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val services: Services,
    private val kdataTaggingManager: KdataTaggingManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val sharedPreferences: SharedPreferences,
    private val applicationContext: Context
) : OrderRatingBottomSheetViewModel() {
    /**
     * Posted from a background thread, so values are set with postValue rather than assigned.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()

    init {
        pianoAnalyticsManager.sendPianoPageDisplayEvent(
            "",
            null,
            "popin_notation_last_order",
            null
        )
    }

    /**
     * The title gets an empty first name when the user profile is not loaded yet, and orderDate is
     * null when the order has no delivered date.
     */
    override fun getBottomsheetString(order: Order): BottomSheetString {
        // An empty store name falls back to "lanroren" in both the subtitle and storeName.
        val storeName = order.storeInfo.storeName.ifEmpty { "lanroren" }
        val orderDate = order.deliveredDate?.formatWithPattern(DATE_PATTERN)
        return BottomSheetString(
            title = applicationContext
                .getString(R.string.order_rating_title)
                .format(userBusinessModel.me.value?.firstName ?: ""),
            subtitle = applicationContext
                .getString(R.string.order_rating_subtitle)
                .format(storeName, orderDate),
            storeName = storeName
        )
    }

    /**
     * Stores 0 in place of a rating, so a dismissal overwrites any earlier stored rating.
     */
    override fun onCancelRating() {
        sharedPreferences.edit {
            putInt("last_order_rating", 0)
        }
    }

    override fun onRating(
        rating: Int,
        order: Order,
        onSuccess: (() -> Unit)?
    ) {
        try {
            val signatureSeparator = "|"
            val me: MeOutput? = userBusinessModel.me.value
            // String templates turn missing fields into the text "null", so with no profile this
            // is "null|null|null|null|null".
            val userInfo =
                "${me?.firstName}$signatureSeparator${me?.lastName}$signatureSeparator${me?.email}$signatureSeparator${me?.phoneNumber}$signatureSeparator${me?.id}"
            // URL-safe Base64 without line breaks keeps the value on one line, and Uri.encode
            // below still escapes any "=" padding.
            val hashedTransactionId =
                Base64.encodeToString(userInfo.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            val orderId = order.id
            val storeId = order.storeId
            val sequenceId = order.orderId

            var registerFeedbackUrl = "https://critizr.com/p/CRITIZR_PLACE_ID/"

            listOf(
                "cz_open" to "send_feedback:$storeId",
                "cz_user" to Uri.encode(hashedTransactionId),
                "cz_answer" to rating.toString(),
                "cz_extuid" to orderId,
                "cz_x_store_id" to storeId.toString(),
                "cz_x_ticket" to sequenceId.toString(),
                "cz_closable" to "false",
                "cz_mode" to "quiz",
                "cz_medium" to "MOB"
            ).forEachIndexed { index, pair ->
                val token = if (index == 0) "?" else "&"
                // The first pair is joined with "?" and the rest with "&", so the URL ends like
                // "/?cz_open=send_feedback:42&cz_user=...". Values are appended as they are; the
                // encoded user info is escaped beforehand.
                registerFeedbackUrl += "$token${pair.first}=${pair.second}"
            }

            // The launch runs on the IO dispatcher in a new scope, so onSuccess is invoked on that
            // thread. If orderRated throws, neither onSuccess nor rateOrder runs, and the
            // exception is only logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    services.orderRated(orderId)
                    onSuccess?.invoke()
                    userBusinessModel.rateOrder(orderId)
                } catch (ex: Exception) {
                    Timber.e(ex)
                } finally {
                    // The feedback page is opened whether or not the rating call succeeded
                    sharedPreferences.edit {
                        putInt("last_order_rating", rating)
                    }

                    // Uses the URL fully built before the launch, so the web view gets the same
                    // parameters whether the call succeeded or failed.
                    oneShotAction.postValue(
                        OneShotAction.OpenWebView(
                            registerFeedbackUrl,
                            applicationContext.getString(R.string.order_rate_my_order),
                        )
                    )
                }
            }

            // Runs right after launching and does not wait for the network call, so the analytics
            // event is sent even if that call later fails.
            kdataTaggingManager.onRatedKdata(rating)

        } catch (ex: Exception) {
            // Reached only for failures while building the URL or launching the coroutine, because
            // errors inside the coroutine are caught there and never show this message.
            Timber.e(ex)
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
        }
    }

    companion object {
        private const val DATE_PATTERN = "dd/MM/yyyy"
    }
}
