/*
 * Declares the contract for the account screen's state and actions: implementations must supply
 * LiveData for loading, user, mentoring, fidelity, notification, error, version and last-order
 * state, plus sendScreenEvent and onScanCardClicked. The click and refresh handlers default to
 * empty bodies. Navigation is modelled as ScreensToOpen values held in screenToGo, which the
 * screen can observe.
 */
package com.lanroren.catalogue.screens.account

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.utils.OrderUtils

abstract class AccountViewModel : ViewModel() {

    abstract val userLoading: LiveData<Boolean>

    abstract fun isConnected(): LiveData<Boolean>

    abstract val userInformations: LiveData<UserInformations?>

    abstract val mentoringInformations: LiveData<MentoringInformations?>

    abstract val userFidelity: LiveData<UserFidelity?>

    abstract val hasNotifications: LiveData<Boolean>

    abstract val errorToShow: LiveData<String>

    abstract val versionName: LiveData<String>

    abstract val lastOrder: LiveData<OrderUtils.LastOrder?>

    /**
     * Unlike the other state, this is declared mutable, so code holding the base type can also set
     * or clear the pending destination.
     */
    abstract val screenToGo: MutableLiveData<ScreensToOpen>


    /**
     * Empty defaults mean a subclass overrides only the actions it supports; a click with no
     * override silently does nothing.
     */
    open fun onConnect() {}

    open fun onNotificationsClick() {}

    open fun onDeliveryAddressesClick() {}

    open fun onPaymentMeansClick() {}

    open fun onMentoringClick() {}

    open fun onInfosClick() {}

    open fun onWriteUsClick() {}

    open fun onRgpdClick() {}

    abstract fun sendScreenEvent(event: Uri?)

    open fun onLegalsClick() {}

    open fun onPushSettingsClick() {}

    open fun checkNotifications() {}

    open fun onMyOrderClick() {}

    open fun onLogOut() {}

    open fun update() {}

    abstract fun onScanCardClicked()

    data class MentoringInformations(
        val mentoringDescription: String?,
        val mentoringAmount: String?
    )

    data class UserInformations(
        val fullname: String,
        val intials: String,
        val idLabel: String?
    )

    data class UserFidelity(
        val fidNumber: String?,
        val cagnotteLabel: String?,
    )

    /**
     * A sealed hierarchy lets a `when` over destinations be exhaustive. Objects carry no data,
     * while the data classes carry the nullable value their target needs.
     */
    sealed class ScreensToOpen {
        data class RgpdSettings(val me: MeOutput?) : ScreensToOpen()
        object Contact: ScreensToOpen()
        object PushSettings: ScreensToOpen()
        object Infos: ScreensToOpen()
        object Mentoring: ScreensToOpen()
        object DeliveryAddresses: ScreensToOpen()
        object PaymentMeans: ScreensToOpen()
        object Notitications: ScreensToOpen()
        object Connexion: ScreensToOpen()
        object Orders: ScreensToOpen()
        object Legals: ScreensToOpen()

        object OrderFragment: ScreensToOpen()

        data class Call(val phoneNumer: String?) : ScreensToOpen()
        data class OrderTracking(val id: String?) : ScreensToOpen()
        data class FollowDeliveryman(val url: String?) : ScreensToOpen()

    }
}
