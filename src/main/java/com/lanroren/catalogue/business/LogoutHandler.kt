/*
 * Logout callback that, for any logout type, removes the pending current-order runnable from its
 * handler when one is set.
 */
package com.lanroren.catalogue.business

class LogoutHandler(private val userBusinessModel: UserBusinessModelImpl) :
    (ConnexionBusinessModel.LogoutType) -> Unit {
    override fun invoke(logoutType: ConnexionBusinessModel.LogoutType) {
        userBusinessModel.currentOrderRunnableCode?.let {
            userBusinessModel.currentOrderHandler.removeCallbacks(
                it
            )
        }
    }
}
