/*
 * Keeps an AvailabilityState current from user and basket notifications and republishes
 * availability whenever that state changes. Each listener replaces the state with a copy that
 * flips one flag. A collector launched on the main scope sees each new value and pushes
 * isAvailable() to the availability notifier. Outside code gets an instance only through
 * initialise, which caches the first one built.
 */
package com.pelnelor.core.store.availability

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.notifier.user.UserNotification
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class AvailabilityStoreImp private constructor() : CoroutineScope by MainScope(), AvailabilityStore {

    /**
     * Logs failures thrown inside the state collector launched below.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
        LogHandler.error("[ContextStore] $throwable ")
    }

    /**
     * A StateFlow ignores a write equal to its current value, so a repeated identical notification
     * causes no extra push.
     */
    private val state = MutableStateFlow(AvailabilityState())

    init {
        listenToUserNotification()
        listenToBasketNotification()
        // Collecting a StateFlow delivers its current value first, so one push happens at creation
        // even before any notification.
        listenOnStateChange()
    }

    private fun listenOnStateChange() {
        launch(coroutineHandler) {
            state.collect {
                MiamDI.availabilityNotifier.push(isAvailable())
            }
        }
    }

    private fun listenToBasketNotification() {
        MiamDI.basketNotifier.listen { notification ->
            when (notification) {

                is BasketNotification.ComparatorIsReady ->
                    state.value = state.value.copy(isBasketComparatorReady = true)
                is BasketNotification.ComparatorIsReset ->
                    state.value = state.value.copy(isBasketComparatorReady = false)
                else -> {
                    //Do nothing
                }
            }
        }
    }

    private fun listenToUserNotification() {
        MiamDI.userNotifier.listen { notification ->
            when (notification) {
                is UserNotification.UserConnected ->
                    state.value = state.value.copy(isUserConnected = true)
                is UserNotification.UserDisconnected ->
                    state.value = state.value.copy(isUserConnected = false)
                else -> {
                    //Do nothing
                }
            }
        }
    }

    /**
     * Available only when not in error, the user is connected and the comparator is ready; for
     * example, a connected user with no ready comparator gives false.
     */
    override fun isAvailable(): Boolean {
        var available = true
        if (state.value.isInError) {
            available = false
        }
        if (!state.value.isUserConnected) {
            available = false
        }
        if (!state.value.isBasketComparatorReady) {
            available = false
        }

        // Logs the outcome of each call, naming every failing condition in the same order as the
        // checks above.
        LogHandler.warn("Mealz is ${when (available) {
            true -> "AVAILABLE"
            false -> "NOT AVAILABLE because " +
                    "${if (state.value.isInError) "of an internal error " else ""}" +
                    "${if (!state.value.isUserConnected) "user is not connected " else ""}" +
                    "${if (!state.value.isBasketComparatorReady) "basket comparator is not ready " else ""}"
        }} ")

        return available
    }

    companion object {

        @Volatile
        private var availabilityStore: AvailabilityStoreImp? = null

        /**
         * Returns the cached instance if there is one; otherwise it builds one, which starts its
         * listeners, and caches it.
         */
        fun initialise(): AvailabilityStoreImp {
            return availabilityStore ?: AvailabilityStoreImp().also {
                availabilityStore = it
            }
        }
    }
}
