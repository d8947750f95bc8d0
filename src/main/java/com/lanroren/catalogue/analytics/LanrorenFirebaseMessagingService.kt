/*
 * Receives Firebase push messages and token refreshes. Messages flagged as coming from Insider are
 * passed to the Insider SDK, and new tokens are logged.
 */
package com.lanroren.catalogue.analytics

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider

import timber.log.Timber

class LanrorenFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        doInsiderMessaging(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendRegistrationToServer(token)
    }

    private fun doInsiderMessaging(message: RemoteMessage) {
        // Only messages whose data has SOURCE set to exactly "Insider" reach the SDK; all other
        // pushes are ignored here.
        if (message.data.containsKey(InsiderManager.SOURCE)
                        && message.data[InsiderManager.SOURCE].equals("Insider")
        ) {
            Insider.Instance.handleFCMNotification(applicationContext, message)
        }
    }

    private fun sendRegistrationToServer(token: String) {
        Timber.d("sendRegistrationTokenToServer($token)")
    }
}
