/*
 * Starts background loading at app launch. Construction restores the saved token in a launched
 * coroutine, while fetchData records a launch tag and, in a second coroutine, starts the user
 * refresh and then updates cart, delivery and fidelity data in turn. Exceptions in the launched
 * blocks are logged instead of rethrown, but updateMe runs its work in a separate IO scope that
 * those try blocks do not cover.
 */
package com.lanroren.catalogue.screens.splash

import android.content.Context
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.analytics.onAppLaunch
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ApplicativeBusinessModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivityViewModelImpl(
    val connexionBusinessModel: ConnexionBusinessModel,
    val userBusinessModel: UserBusinessModel,
    val deliveryBusinessModel: DeliveryBusinessModel,
    val cartBusinessModel: CartBusinessModel,
    val fidelityBusinessModel: FidelityBusinessModel,
    val crashlytics: FirebaseCrashlytics,
    private val applicativeBusinessModel: ApplicativeBusinessModel,
    private val taggingManager: TaggingManager,
    private val insiderManager: InsiderManager,
    val applicationContext: Context
) :
    SplashActivityViewModel() {

    init {
        restoreToken()
    }

    /**
     * Any exception thrown by the restore is logged, so a failed restore does not stop view model
     * construction.
     */
    private fun restoreToken() {
        launch {
            try {
                connexionBusinessModel.restoreToken()
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    private fun updateMe(){
        // A new IO scope is created on each call, so updateMe returns at once and this work is not
        // covered by the try in fetchData.
        CoroutineScope(Dispatchers.IO).launch {
            val me = userBusinessModel.me.update(true)
            val id = me?.id
            // A null user or a null id skips tagging crash reports with the user.
            if(id != null){
                crashlytics.setUserId(id)
            }
            // The purchase refreshes start only when a user came back.
            me?.let {
                userBusinessModel.inStorePurchases.launchUpdate(true)
                userBusinessModel.purchases.launchUpdate(true)
            }
            // This runs even when me is null.
            insiderManager.sendUserInfo(me)
        }
    }

    override fun fetchData() {
        taggingManager.onAppLaunch()
        launch {
            try {
                // updateMe only launches its work, so the cart update does not wait for the user
                // refresh.
                updateMe()
                cartBusinessModel.updateFromCache()
                deliveryBusinessModel.updateFromCache()
                fidelityBusinessModel.updateBibiDatas()
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }
}
