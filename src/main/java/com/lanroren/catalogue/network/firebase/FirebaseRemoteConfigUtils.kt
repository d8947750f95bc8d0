/*
 * Reads boolean feature flags from Firebase Remote Config and turns its Task callbacks into
 * suspend results or plain callbacks. Every reader triggers fetchAndActivate before reading its
 * key. The suspend readers give false when the fetch fails, while miamActivatedChecker reads the
 * flag either way. initFirebaseRemoteConfig installs the fetch interval and the XML defaults that
 * later reads fall back on.
 */
package com.lanroren.catalogue.network.firebase

import com.lanroren.catalogue.BuildConfig
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.miam.MiamManagerImpl
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FirebaseRemoteConfigUtils {
    private const val deleteAccountFeatureKey = "feature_delete_account"
    private const val hiddenBibiChallenge = "is_bibi_challenge_hidden"

    suspend fun deleteAccountViaWebserviceChecker(): Boolean =
        suspendCoroutine { cont ->
            Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // On success the value is the activated one, or the XML default when the key
                    // was never published.
                    cont.resume(Firebase.remoteConfig.getBoolean(deleteAccountFeatureKey))
                } else {
                    // A failed fetch yields false, even when a value activated earlier would read
                    // true.
                    cont.resume(false)
                }
            }
        }

    suspend fun hiddenBibiChallengeChecker(): Boolean =
        suspendCoroutine { cont ->
            Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Same fetch-then-read pattern as the delete-account check, so the two checks
                    // are independent fetch requests.
                    cont.resume(Firebase.remoteConfig.getBoolean(hiddenBibiChallenge))
                } else {
                    cont.resume(false)
                }
            }
        }

    /**
     * Gives the recipes flag (its dev key in debug builds) once fetchAndActivate has completed,
     * fetched or not: the activated value, else the XML default.
     */
    fun miamActivatedChecker(onResult: (Boolean) -> Unit) {
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener {
            onResult(Firebase.remoteConfig.getBoolean(
                if (BuildConfig.DEBUG) MiamManagerImpl.FIREBASE_REMOTE_CONFIG_IS_MIAM_ACTIVATED_DEV
                else MiamManagerImpl.FIREBASE_REMOTE_CONFIG_IS_MIAM_ACTIVATED
            ))
        }
    }

    fun initFirebaseRemoteConfig() {
        val configSettings = remoteConfigSettings {
            // Within 3600 seconds of the last successful fetch, the cached values are served
            // instead of calling the server, so repeated checker calls stay cheap.
            minimumFetchIntervalInSeconds = 3600L
        }
        Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        Firebase.remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task: Task<*> ->
                if (task.isSuccessful) {
                    // The Boolean result is true only when newly fetched values were activated by
                    // this call.
                    Timber.d("Fetch and activate : ${task.result}")
                } else {
                    Timber.e("Fetch and activate exception : ${task.exception}")
                }
            }
    }

    /**
     * Après un fetch Firebase en succès
     *    - On récupère l'identifiant d'installation Firebase puis
     *      - On appel onSuccess si cette récupération est en succès
     *      - Sinon -> on log l'erreur
     */
    fun fetchFirebaseRemoteConfig(onSuccess: () -> Unit) {
        Firebase.remoteConfig.fetchAndActivate().addOnSuccessListener {
            // The installation id is fetched but discarded, so onSuccess only signals that both
            // tasks succeeded; a failed config fetch calls nothing and logs nothing.
            FirebaseInstallations.getInstance().id.addOnCompleteListener { fetchTask ->
                if (fetchTask.isSuccessful) {
                    onSuccess()
                } else {
                    Timber.e(fetchTask.exception)
                }
            }
        }
    }
}
