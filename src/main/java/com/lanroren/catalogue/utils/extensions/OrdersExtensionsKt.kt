/*
 * Derives display values and order state from an Order: a one-line delivery address, a localized
 * status label, and whether it is finished, canceled or open to rating. The rating check builds on
 * the other two.
 */
package com.lanroren.catalogue.utils.extensions

import android.content.Context

import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum

/**
 * Gives an empty string when there is no delivery or no address.
 */
fun Order.formatAddress(): String = delivery?.address?.let { "${it.streetNumber} ${it.street}, ${it.postCode} ${it.city}" } ?: ""

fun Order.getStateText(context: Context): String = context.getString(status.statusEnum.labelRes)

/**
 * Canceled statuses also count as finished, so only the canceled check keeps them from rating.
 */
fun Order.isRatingAvailable() = isFinished() && isCanceled().not() && isRated.not()

/**
 * Any status not listed here counts as finished, including canceled ones and any enum value added
 * later.
 */
fun Order.isFinished() = when (status.statusEnum) {
    OrderStatusEnum.STATUS_PREPARING,
    OrderStatusEnum.STATUS_READY,
    OrderStatusEnum.STATUS_DELIVERING,
    OrderStatusEnum.STATUS_APPROACHING,
    OrderStatusEnum.STATUS_SCHEDULED -> false
    else -> true
}

fun Order.isCanceled() =
    when (status.statusEnum) {
        OrderStatusEnum.STATUS_NOT_COLLECTED,
        OrderStatusEnum.STATUS_CANCELED -> true
        else -> false
    }
