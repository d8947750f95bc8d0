package com.lanroren.catalogue.screens.account.orders

/**
 * Which of the empty group, the error view and the list the order history shows.
 */
data class ActivityState(
    val showEmptyContainer: Boolean,
    val showErrorContainer: Boolean,
    val showOrdersList: Boolean
)
