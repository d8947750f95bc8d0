/*
 * When invoked, hands the stored address as it is to the activity's openMail.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

class SendMailLambda(
    private val activity: OrderTrackingActivity,
    private val email: String
) : Function0<Unit> {
    override fun invoke() {
        activity.openMail(email)
    }
}
