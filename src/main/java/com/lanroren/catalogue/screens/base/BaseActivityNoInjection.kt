/*
 * Collaborators are fetched lazily from the Koin scope, so none is resolved until first use.
 * onCreate builds two non-cancelable dialogs, then observes three streams: a token error shows the
 * refresh-error dialog, an expired refresh token shows the session-expired dialog, and maintenance
 * mode starts MaintenanceActivity. A subclass that calls attachKeyboardListeners gets
 * onShowKeyboard/onHideKeyboard callbacks and matching local broadcasts on each layout pass.
 * onResume opens or closes the consent banner, and onDestroy dismisses both dialogs and removes
 * the layout listener.
 */
package com.lanroren.catalogue.screens.base

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.model.R
import com.lanroren.catalogue.screens.components.maintenance.MaintenanceActivity
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import timber.log.Timber

@OptIn(KoinInternalApi::class)
abstract class BaseActivityNoInjection : AppCompatActivity() {
    /**
     * Both dialogs are built in onCreate, rebuilt on demand if they are null when they must be
     * shown, and set to null in onDestroy.
     */
    private var errorDialog: AlertDialog? = null
    private var sessionExpiredDialog: AlertDialog? = null

    private val maintenanceApplicativeModel: MaintenanceApplicativeModel by lazy {
        getKoinScope().get<MaintenanceApplicativeModel>()
    }

    private val userBusinessModel: UserBusinessModel by lazy {
        getKoinScope().get<UserBusinessModel>()
    }

    private val connexionBusinessModel: ConnexionBusinessModel by lazy {
        getKoinScope().get<ConnexionBusinessModel>()
    }

    private val oneTrustManager: OneTrustManager by lazy {
        getKoinScope().get<OneTrustManager>()
    }

    /**
     * Stops the listener from being registered twice, and tells onDestroy whether there is a
     * listener to remove.
     */
    private var keyboardListenersAttached = false
    private var rootLayout: ViewGroup? = null
    /**
     * This runs on every global layout pass of the attached tree and does not compare against the
     * previous height, so the same show or hide event can be broadcast many times in a row.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Keyboard height is the root view height minus the bottom of the visible frame and minus
        // the navigation bar height. For example, 2000 - 1200 gives 800 without a navigation bar.
        // If no root layout is set, the listener returns without broadcasting.
        val navBarHeight = rootLayout?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        val heightDiff = rootLayout?.rootView?.height?.minus(rect.bottom)?.minus(navBarHeight) ?: return@OnGlobalLayoutListener
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)

        // A zero or negative difference counts as hidden, which covers rounding where the visible
        // frame reaches past the root height.
        if(heightDiff <= 0){
            onHideKeyboard()
            val intent = Intent("KeyboardWillHide")
            localBroadcastManager.sendBroadcast(intent)
        }
        else {
            onShowKeyboard(heightDiff)
            val intent = Intent("KeyboardWillShow")
            // Only the show intent carries the height, in pixels, under this key.
            intent.putExtra("KeyboardHeight", heightDiff)
            localBroadcastManager.sendBroadcast(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    open fun onShowKeyboard(keyboardHeight: Int){

    }

    open fun onHideKeyboard(){

    }

    /**
     * Only the first call has any effect. A later call with another view is ignored and does not
     * move the listener.
     */
    fun attachKeyboardListeners(viewGroup: ViewGroup){
        if(keyboardListenersAttached) return
        rootLayout = viewGroup
        rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardListenersAttached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialogs are built before the observers are attached, so an event delivered as soon
        // as observation starts finds them ready.
        createRefreshErrorDialog()
        createSessionExpiredErrorDialog()

        // The observers take this activity as their lifecycle owner.
        connexionBusinessModel.tokenError.nonNullObserveConsume(this) {
            displayAskForDeconnexionAlert()
        }

        connexionBusinessModel.disconnectedBecauseRefreshTokenExpired.nonNullObserveConsume(this) {
            displaySessionErrorAlert()
        }
        // Each true value starts a new MaintenanceActivity, and this activity is not finished.
        maintenanceApplicativeModel.isInMaintenance.nonNullObserve(this) {
            if (it) {
                startActivity(Intent(this, MaintenanceActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        errorDialog?.dismiss()
        sessionExpiredDialog?.dismiss()
        errorDialog = null
        sessionExpiredDialog = null
        // The listener is removed before super.onDestroy, while rootLayout is still referenced.
        if(keyboardListenersAttached) rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDestroy()
    }

    /**
     * Both dialogs call this after a disconnect. By default it only finishes the activity, and
     * subclasses can override it to navigate elsewhere.
     */
    open fun onDisconnected() {
        finish()
    }

    private fun createRefreshErrorDialog() {
        try {
            // If building fails, the error is logged and the field stays null, so
            // displayAskForDeconnexionAlert tries to build it again.
            errorDialog = AlertDialog.Builder(this)
                    .setMessage(getString(R.string.refresh_token_error_alert_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.refresh_token_error_alert_continue)) { _, _ -> }
                    .setNegativeButton(getString(R.string.refresh_token_error_alert_disconnect)) { _, _ ->
                        connexionBusinessModel.logout(ConnexionBusinessModel.LogoutType.FromUser)

                        // Logout is requested before the activity reacts, so a subclass override
                        // runs after logout has begun.
                        onDisconnected()
                    }.create()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun createSessionExpiredErrorDialog() {
        try {
            sessionExpiredDialog = AlertDialog.Builder(this)
                    .setMessage(getString(R.string.session_expired_alert_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.session_expired_alert_ok)) { _, _ ->
                        onDisconnected()
                    }.create()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun displayAskForDeconnexionAlert() {
        // A failure in show is logged and not rethrown, so a failed display leaves the activity
        // running.
        if (errorDialog == null) {
            createRefreshErrorDialog()
        }
        try {
            errorDialog?.show()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun displaySessionErrorAlert() {
        if (sessionExpiredDialog == null) {
            createSessionExpiredErrorDialog()
        }
        try {
            sessionExpiredDialog?.show()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    override fun onResume() {
        super.onResume()

        // This guard skips the banner calls if the activity has already been destroyed.
        if (!isDestroyed) {
            if (oneTrustManager.shouldShowOneTrustBanner()) {
                oneTrustManager.openOneTrustBanner(this)
            } else {
                oneTrustManager.closeOneTrustBanner(this)
            }

        }
    }

    companion object {
        const val REQUEST_CODE_TO_LOCATION_SETTINGS = 600

        // LOCATION
        const val REQUEST_PERMISSION_CODE_LOCATION = 400
    }
}
