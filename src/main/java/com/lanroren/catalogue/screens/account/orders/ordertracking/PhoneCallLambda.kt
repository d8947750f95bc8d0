/*
 * Hands the number to the activity's openPhone with every dot stripped, turning 06.07 into 0607.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

class PhoneCallLambda(
    private val activity: OrderTrackingActivity,
    private val phoneNumber: String
) : Function0<Unit> {
    override fun invoke() {
        activity.openPhone(phoneNumber.replace(".", ""))
    }
}
