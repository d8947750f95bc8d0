/*
 * Passes the number to the activity's openPhone with every dot removed, so 01.02 becomes 0102.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

class DialPhoneLambda(
    private val activity: OrderTrackingActivity,
    private val phoneNumber: String
) : Function0<Unit> {
    override fun invoke() {
        activity.openPhone(phoneNumber.replace(".", ""))
    }
}
