/*
 * Gives each order status its display texts and tracking step, with Gson parsing it through
 * EnumByValueAdapter; isPast separates finished statuses from those still in progress.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.JsonAdapter
import com.lanroren.catalogue.model.R
import com.lanroren.catalogue.network.jsonAdapter.EnumByValueAdapter
import com.lanroren.catalogue.network.jsonAdapter.EnumHasValue

/**
 * Order status read from "state_ui": [value] is the wire string, [labelRes] and [completeLabelRes]
 * the short and full texts, [stepLevel] the tracking step the status stands at (scheduled 0 to
 * delivered or collected 4).
 */
@JsonAdapter(EnumByValueAdapter::class)
enum class OrderStatusEnum(
    override val value: String,
    val labelRes: Int,
    val completeLabelRes: Int,
    val stepLevel: Int
) : EnumHasValue {
    STATUS_SCHEDULED("scheduled", R.string.order_scheduled, R.string.order_scheduled_complete, 0),
    /**
     * The validation and payment-authorization states reuse the scheduled texts and step 0, so the
     * user sees them as scheduled.
     */
    STATUS_VLL_VALIDATION("vll_validation_finale", R.string.order_scheduled, R.string.order_scheduled_complete, 0),
    STATUS_WAITING_HIPAY_AUTHORIZATION("waiting_hipay_authorization", R.string.order_scheduled, R.string.order_scheduled_complete, 0),
    STATUS_PREPARING("preparing", R.string.order_preparing, R.string.order_preparing_complete, 1),
    STATUS_READY("ready", R.string.order_ready, R.string.order_ready_complete, 2),
    STATUS_DELIVERING("delivering", R.string.order_delivering, R.string.order_delivering_complete, 3),
    /**
     * Approaching shares step 3 with delivering; only the texts differ.
     */
    STATUS_APPROACHING("approaching", R.string.order_approaching, R.string.order_approaching_complete, 3),
    STATUS_DELIVERED("delivered", R.string.order_delivered, R.string.order_delivered_complete, 4),
    STATUS_COLLECTED("collected", R.string.order_collected, R.string.order_collected_complete, 4),
    /**
     * Not collected and canceled also sit at step 4, so stepLevel alone cannot tell a successful
     * end from a failed one.
     */
    STATUS_NOT_COLLECTED("not_collected", R.string.order_not_collected, R.string.order_not_collected_complete, 4),
    STATUS_CANCELED("canceled", R.string.order_cancelled, R.string.order_cancelled_complete, 4)
}

/**
 * True only for the four end states delivered, canceled, not collected and collected, which are
 * exactly the statuses at step 4.
 */
fun OrderStatusEnum.isPast(): Boolean {
    return this == OrderStatusEnum.STATUS_DELIVERED ||
            this == OrderStatusEnum.STATUS_CANCELED ||
            this == OrderStatusEnum.STATUS_NOT_COLLECTED ||
            this == OrderStatusEnum.STATUS_COLLECTED
}
