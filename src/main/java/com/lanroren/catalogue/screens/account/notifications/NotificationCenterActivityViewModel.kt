/*
 * Declares what the notification screen observes: the list, a loading flag and one-shot actions,
 * plus fetch and delete commands. NotificationItem carries display-ready text, and OneShotAction
 * names screen events.
 */
package com.lanroren.catalogue.screens.account.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class NotificationCenterActivityViewModel : ViewModel() {

    abstract val notifications: LiveData<List<NotificationItem>>

    abstract val loading: LiveData<Boolean>

    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun fetchNotifications()

    abstract fun deleteNotification(position: Int)

    data class NotificationItem(
        val title: String,
        val content: String?,
        val date: String
    )

    sealed class OneShotAction {
        object DisplayNoInternetError : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }
}
