/*
 * Adapts InsiderManager's messages into NotificationItems with a localized, reformatted date. Each
 * mapping stores the first message's createdAt in shared preferences. Construction logs the screen
 * event and starts a fetch, which is wrapped in loading flags.
 */
package com.lanroren.catalogue.screens.account.notifications

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.InsiderMessageData
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.UserBusinessModel
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class NotificationCenterActivityViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val sharedPreferences: SharedPreferences,
    private val applicationContext: Context
) : NotificationCenterActivityViewModel() {

    override val notifications = insiderManager.notifications.map {
        // LiveData map runs only while observed, so this write happens per emission the screen
        // receives. An empty list stores null.
        it.firstOrNull().setLatestPushCreatedAt()
        it.map { messageData -> messageData.mapToNotificationItem() }
    }
    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()

    init {
        pianoAnalyticsManager.sendAccountNotificationScreenEvent()
        fetchNotifications()
    }

    override fun fetchNotifications() {
        loading.postValue(true)

        try {
            insiderManager.fetchMessageCenterData()
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // Runs whether or not the fetch threw, using whatever list the manager holds now.
            insiderManager.notifications.value?.firstOrNull().setLatestPushCreatedAt()
            loading.postValue(false)
        }
    }

    override fun deleteNotification(position: Int) {
    }

    private fun InsiderMessageData?.setLatestPushCreatedAt() {
        sharedPreferences.edit().putString("latest_push_created_at", this?.createdAt).apply()
    }

    private fun InsiderMessageData.mapToNotificationItem() = NotificationItem(
        title = title,
        content = message,
        date = applicationContext.getString(R.string.notification_received_label) + createdAt.convertInsiderDate()
    )

    private fun String.convertInsiderDate(): String {
        return try {
            // Reads the yyyy-MM-dd'T'HH:mm:ss'Z' form and rewrites it as dd/MM/yyyy HH:mm.
            val inputPattern = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            val date = inputPattern.parse(this)

            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            // Any parse failure is logged and yields an empty string.
            Timber.e(e)
            ""
        }
    }
}
