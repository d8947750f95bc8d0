/*
 * Builds the account screen's state from the user, loyalty, connection and notification sources,
 * and turns taps into navigation targets and analytics events. The user profile stream feeds the
 * name, loyalty card, error and logout data, and the current order stream feeds the last-order
 * banner. Every navigation request goes through screenToGo, which the screen observes to open the
 * matching destination. Construction refreshes the profile, but only for a connected user, and
 * sets the version label.
 */
package com.lanroren.catalogue.screens.account

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.InsiderMessageData
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.business.Cagnotte
import com.lanroren.catalogue.network.firebase.FirebaseRemoteConfigUtils
import com.lanroren.catalogue.utils.OrderUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.combineLatest
import com.lanroren.catalogue.utils.extensions.safeMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import timber.log.Timber

class AccountViewModelImpl(
    val applicationContext: Context,
    val connexionBusinessModel: ConnexionBusinessModel,
    val userBusinessModel: UserBusinessModel,
    val applicativeBusinessModel: ApplicativeBusinessModel,
    val fidelityBusinessModel: FidelityBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val errorHandler: ErrorHandler,
    private val sharedPreferences: SharedPreferences,
) : AccountViewModel(), KoinComponent {

    /**
     * Initials take the first character of each name part, with an empty string for a missing one:
     * "Anne" and "Roy" give "AR", and an empty last name gives "A". The user number stays null
     * when the id is null.
     */
    override val userInformations = userBusinessModel.me.safeMap {
        val name = "${it.firstName} ${it.lastName}"
        val initials = "${it.firstName.getOrNull(0) ?: ""}${it.lastName.getOrNull(0) ?: ""}"
        val userNumber = it.id?.let { id -> "${applicationContext.getString(R.string.account_my_user_number)} $id" }
        UserInformations(
            name,
            initials,
            userNumber
        )
    }

    override val userLoading = userBusinessModel.me.loading

    /**
     * Emits null unless the card has a non-empty shortFid. The amount is formatted into the string
     * resource, and a missing cagnotte shows as 0.0.
     */
    override val userFidelity = combineLatest(
        userBusinessModel.me,
        fidelityBusinessModel.cagnotte
    ) { me: MeOutput?, cagnotte: Cagnotte? ->
        if (me?.fidelityCard != null && me.fidelityCard?.shortFid?.isNotEmpty() == true) {
            UserFidelity(
                me.fidelityCard?.shortFid,
                applicationContext.getString(R.string.account_card_amount).format(cagnotte?.euro ?: 0.0)
            )
        } else null
    }

    private val connectedState = connexionBusinessModel.connected

    /**
     * Every profile error is logged. Only non-null errors for a connected user are turned into a
     * readable reason and posted.
     */
    override val errorToShow = MediatorLiveData<String>().apply {
        addSource(userBusinessModel.me.error) {
            Timber.e(it)
            if (userBusinessModel.isConnected && it != null) {
                postValue(errorHandler.handleError(it).reason)
            }
        }
    }

    /**
     * Only the first notification is checked. An empty list gives false, and otherwise it is true
     * when that notification's createdAt differs from the stored value.
     */
    override val hasNotifications = insiderManager.notifications.map {
        it.isNotEmpty() && canNotifyUser(it.first())
    }

    private fun canNotifyUser(lastNotification: InsiderMessageData): Boolean {
        // No stored value reads as null, so any notification with a non-null createdAt counts as
        // new.
        val lastNotificationDate = sharedPreferences.getString("latest_push_created_at", null)
        return lastNotification.createdAt != lastNotificationDate
    }

    override val versionName = MutableLiveData<String>()

    override val screenToGo = MutableLiveData<ScreensToOpen>()

    /**
     * Recomputed each time the connection state changes. Being disconnected, or having no cached
     * global parameters, posts null. Otherwise both reward amounts must be present before the
     * remote config fetch is started with a builder that holds this mediator and this view model.
     */
    override val mentoringInformations: MediatorLiveData<MentoringInformations?> = MediatorLiveData<MentoringInformations?>().apply {
        addSource(connexionBusinessModel.connected) {
            if (it) {
                applicativeBusinessModel.getCachedGlobalParameters()?.let {
                    if (it.rewardMentor == null || it.rewardMentored == null) {
                        throw Exception("reward amounts must not be null in globalparameters")
                    }
                    FirebaseRemoteConfigUtils.fetchFirebaseRemoteConfig(MentoringInformationsBuilder(this, this@AccountViewModelImpl, it))
                } ?: postValue(null)
            } else {
                postValue(null)
            }
        }
    }

    /**
     * Runs before lastOrder is initialized, because property initializers and init blocks execute
     * in declaration order. update() only triggers a fetch when the user is connected.
     */
    init {
        update()
        initVersionName()
    }

    /**
     * A null current order maps to null, so no banner is shown.
     */
    override val lastOrder = userBusinessModel.currentOrder.safeMap {
        it?.let { order ->
            mapLastOrder(order)
        }
    }

    private fun initVersionName() {
        versionName.postValue("V8.2.1 (2232)")
    }

    private fun mapLastOrder(order: Order): OrderUtils.LastOrder {
        val onContactClicked: () -> Unit = {
            onContactPressed(applicationContext.getString(R.string.pending_order_phone_number))
        }
        // The follow-delivery callback exists only when the tracking URL is non-empty. Otherwise
        // it is null, which tells the banner there is no tracking.
        val onFollowDeliveryClicked: (() -> Unit)? = order.delivery?.tracking?.url?.takeIf { url -> url.isNotEmpty() }?.let {
            {
                // The URL is read again from the order when the callback runs, rather than taken
                // from the checked value.
                onFollowDeliveryPressed(order.delivery?.tracking?.url)
            }
        }
        val onOrderClicked: () -> Unit = {
            screenToGo.postValue(ScreensToOpen.OrderTracking(order.id))
        }
        // Banner texts come from OrderUtils, and this method adds the three or four click
        // handlers, each of which posts a navigation target.
        return OrderUtils.run { order.getLastOrderBannerInformations(applicationContext) }.let { informations ->
            OrderUtils.LastOrder(
                informations,
                onOrderClicked,
                onContactClicked,
                onFollowDeliveryClicked
            )
        }
    }

    /**
     * Sends the click analytics before requesting the call screen.
     */
    private fun onContactPressed(phoneNumer: String) {
        pianoAnalyticsManager.sendPianoClickAction("call_sav", "compte")
        screenToGo.postValue(ScreensToOpen.Call(phoneNumer))
    }

    private fun onFollowDeliveryPressed(url: String?) {
        pianoAnalyticsManager.sendPianoClickAction("suivi_livreur", "compte")
        screenToGo.postValue(ScreensToOpen.FollowDeliveryman(url))
    }

    private fun sendScreenEvent(label: String) {}

    /**
     * Returns the live connection stream itself, not a snapshot.
     */
    override fun isConnected() = connectedState

    override fun onConnect() {
        screenToGo.postValue(ScreensToOpen.Connexion)
    }

    override fun onDeliveryAddressesClick() {
        sendScreenEvent(MY_DELIVERY_ADDRESSES_SCREEN_NAME)
        screenToGo.postValue(ScreensToOpen.DeliveryAddresses)
    }

    override fun onInfosClick() {
        sendScreenEvent(INFOS_SCREEN_NAME)
        screenToGo.postValue(ScreensToOpen.Infos)
    }

    override fun onLegalsClick() {
        screenToGo.postValue(ScreensToOpen.Legals)
    }

    /**
     * Runs on GlobalScope, so it is not cancelled with this view model. The user fields are read
     * before logout is called. If any step throws, the exception is logged and the later steps,
     * including navigation and the logout analytics, are skipped.
     */
    override fun onLogOut() {
        GlobalScope.launch {
            try {
                insiderManager.sendInsiderEventWithParameters("app_logout") {
                    it.addParameterWithString("name", userBusinessModel.me.value?.lastName)
                    it.addParameterWithString("surname", userBusinessModel.me.value?.firstName)
                    it.addParameterWithString("email", userBusinessModel.me.value?.email)
                }
                connexionBusinessModel.logout(ConnexionBusinessModel.LogoutType.FromUser)
                screenToGo.postValue(ScreensToOpen.OrderFragment)
                pianoAnalyticsManager.sendPianoAccountEvent("account.logout", "deconnexion")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onMentoringClick() {
        sendScreenEvent(SPONSORSHIP_SCREEN_NAME)
        screenToGo.postValue(ScreensToOpen.Mentoring)
    }

    override fun onMyOrderClick() {
        sendScreenEvent(ORDERS_SCREEN_NAME)
        screenToGo.postValue(ScreensToOpen.Orders)
    }

    override fun onNotificationsClick() {
        sendScreenEvent(NOTIFICATION_SCREEN_NAME)
        screenToGo.postValue(ScreensToOpen.Notitications)
    }

    override fun onPaymentMeansClick() {
        sendScreenEvent(MY_PAYMENT_MEANS_SCREEN_NAME)
        screenToGo.postValue(ScreensToOpen.PaymentMeans)
    }

    override fun onPushSettingsClick() {
        sendScreenEvent(MY_ALERTS_SCREEN_NAME)
        screenToGo.postValue(ScreensToOpen.PushSettings)
    }

    override fun onRgpdClick() {
        sendScreenEvent(CONSENT_MANAGEMENT_SCREEN_NAME)
        // Passes the current profile snapshot, which may be null.
        screenToGo.postValue(ScreensToOpen.RgpdSettings(userBusinessModel.me.value))
    }

    override fun onScanCardClicked() {
        pianoAnalyticsManager.sendPianoClickAction("scan_carte", "compte")
    }

    override fun onWriteUsClick() {
        screenToGo.postValue(ScreensToOpen.Contact)
    }

    /**
     * Does nothing when the user is not connected, so the screen can call it freely on resume.
     */
    override fun update() {
        if (userBusinessModel.isConnected) {
            userBusinessModel.me.launchUpdate()
        }
    }

    override fun sendScreenEvent(screenName: Uri?) {
        // A null Uri becomes the text "null" through Kotlin's nullable toString.
        pianoAnalyticsManager.sendAccountHomeScreenEvent(screenName.toString())
    }

    /**
     * Screen labels passed to sendScreenEvent by the click handlers.
     */
    companion object {
        const val CONSENT_MANAGEMENT_SCREEN_NAME = "Paramètres des traceurs"
        const val INFOS_SCREEN_NAME = "Mes informations"
        const val MY_ALERTS_SCREEN_NAME = "Mes alertes"
        const val MY_DELIVERY_ADDRESSES_SCREEN_NAME = "Mes adresses de livraison"
        const val MY_PAYMENT_MEANS_SCREEN_NAME = "mes moyens de paiement"
        const val NOTIFICATION_SCREEN_NAME = "Mes notifications"
        const val ORDERS_SCREEN_NAME = "Mes achats"
        const val SPONSORSHIP_SCREEN_NAME = "Parrainage"
    }
}
