/*
 * When invoked, passes the stored email address unchanged to the activity's openMail.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

class MailLambda(
    private val activity: OrderTrackingActivity,
    private val email: String
) : Function0<Unit> {
    override fun invoke() {
        activity.openMail(email)
    }
}
