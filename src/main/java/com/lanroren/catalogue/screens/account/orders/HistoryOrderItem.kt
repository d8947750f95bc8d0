package com.lanroren.catalogue.screens.account.orders

import android.graphics.drawable.Drawable
import java.util.Date

/**
 * One row of the order history, for an app order or an in-store receipt. [date] orders the merged
 * list; the help and rating actions are null where the row offers none.
 */
data class HistoryOrderItem(
    val image: Drawable?,
    val typeLabel: String,
    val orderInformations: String,
    val state: String?,
    val date: Date?,
    val dateFormatted: String,
    val isFinished: Boolean,
    val onItemClick: () -> Unit,
    val displayClientService: Boolean,
    val displayOrderRating: Boolean,
    val onClientServiceClick: (() -> Unit)?,
    val onOrderRatingClick: (() -> Unit)?
)
