/*
 * User session events: token expired, user connected, user disconnected.
 */
package com.pelnelor.core.notifier.user

sealed class UserNotification {
    object TokenExpired : UserNotification()
    object UserConnected : UserNotification()
    object UserDisconnected : UserNotification()
}
