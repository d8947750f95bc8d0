/*
 * Connects the OneTrust headless consent SDK to the app's tracking libraries. initOneTrust starts
 * the SDK, and on success it pushes the current consent state into Facebook auto-logging and the
 * injected insider, piano and adjust managers. It then listens for the "OTConsentUpdated"
 * broadcast and pushes the state again each time it arrives. Every consent query builds an
 * OTPublishersHeadlessSDK on the given context and compares one group or SDK status with 1. The
 * banner methods show or dismiss the consent UI on a caller-supplied activity.
 */
package com.lanroren.catalogue.analytics

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import com.lanroren.catalogue.utils.AdjustManager
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Holds no consent state of its own; every answer is read back from the SDK on each call.
 */
class OneTrustManagerImpl(val applicationContext: Context): OneTrustManager, KoinComponent {

    /**
     * Resolved lazily by Koin on first use, so a missing binding surfaces inside checkConsent, not
     * at construction.
     */
    private val pianoAnalyticsManager: PianoAnalyticsManager by inject()
    private val adjustManager: AdjustManager by inject()
    private val insiderManager: InsiderManager by inject()

    override suspend fun initOneTrust() {
        try {
            val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(applicationContext)

            // SDK params
            val optionalParams = OTSdkParams.SdkParamsBuilder.newInstance()
                .setOTCountryCode("FR")
                .setAPIVersion("202402.1.0")
                .setOtBannerHeightRatio("two_third")
                .build()

            // The outcome arrives through the callback below, not the return value. The
            // surrounding catch sees only exceptions thrown synchronously by construction or by
            // this call.
            otPublishersHeadlessSDK.startSDK(
                "cdn.cookielaw.org",
                "YOUR_ONETRUST_DOMAIN_ID",
                "FR",
                optionalParams,
                object : OTCallback {
                    // On failure no consent is pushed and no receiver is registered, so the
                    // managers keep whatever state they had.
                    override fun onFailure(otErrorResponse: OTResponse) {
                        Timber.e("Onetrust init failed: $otErrorResponse")
                    }

                    override fun onSuccess(otResponse: OTResponse) {
                        Timber.d("Onetrust init success: ")
                        // Consent is pushed before the receiver is registered, so the managers
                        // receive the stored choices even if no update broadcast ever comes.
                        checkConsent(applicationContext)
                        initSDKReceiver()
                    }
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Each check reads its own status and forwards a boolean. They share one try, so an exception
     * in an early check skips the later ones for that pass; for example, a throw in
     * checkInsiderConsent leaves piano and adjust unchanged.
     */
    private fun checkConsent(context: Context) {
        try {
            checkFacebookConsent(context)
            checkInsiderConsent(context)
            checkPianoConsent(context)
            checkAdjustConsent(context)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun initSDKReceiver() {
        try {
            // Anonymous and not kept in a field, so nothing in this class unregisters it; it stays
            // tied to the application context.
            val oneTrustBroadCastReceiver = object: BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    Timber.d("OneTrust BroadcastReceiver in progress")
                    // The broadcast's context and intent are ignored; it only triggers a full
                    // re-read of every status.
                    checkConsent(applicationContext)
                }
            }

            val intentFilter = IntentFilter("OTConsentUpdated")
            // From API 33 the receiver is registered as not exported; below it the flagless
            // registerReceiver is used, which is why the lint warning is suppressed above.
            if (Build.VERSION.SDK_INT >= 33) {
                applicationContext.registerReceiver(
                    oneTrustBroadCastReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED,
                )
            }else{
                applicationContext.registerReceiver(oneTrustBroadCastReceiver, intentFilter)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Debug helper that logs each consent group as "CustomGroupId / GroupNameMobile".
     */
    override fun displayAllCookiesCodes(context: Context) {
        try {
            val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
            // An empty "Groups" array logs nothing. A group missing either key makes getString
            // throw, and the catch then skips every remaining group.
            val groups = otPublishersHeadlessSDK.getDomainGroupData().getJSONArray("Groups");
            for (n in 0 until groups.length()) {
                val j = groups.getJSONObject(n)
                Timber.d("OneTrustCookies ${j.getString("CustomGroupId")} / ${j.getString("GroupNameMobile")} ")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Unlike the other SDK calls here, this one has no try/catch, so any SDK exception reaches the
     * caller.
     */
    override fun shouldShowOneTrustBanner(): Boolean {
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(applicationContext)
        return otPublishersHeadlessSDK.shouldShowBanner()
    }

    override fun openOneTrustBanner(activity: AppCompatActivity) {
        // Logs the group codes before showing the banner. The SDK is built outside the try, so
        // only showBannerUI failures are caught.
        displayAllCookiesCodes(applicationContext)
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(applicationContext)
        try {
            otPublishersHeadlessSDK.showBannerUI(activity)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Uses the application context for the SDK but the caller's activity for dismissal; only
     * dismissUI errors are caught.
     */
    override fun closeOneTrustBanner(activity: AppCompatActivity) {
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(applicationContext)
        try {
            otPublishersHeadlessSDK.dismissUI(activity)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun isAdjustAllowed(context: Context): Boolean {
        /*
            SDK Adjust
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        // Checks by SDK id rather than group. Only status 1 counts as consent, so 0 or any other
        // value returns false.
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "75164cf2-5fae-426f-9b64-98f0396fb056"
        ) == 1
    }

    /**
     * Group check: status 1 gives true, while 0 or any other value gives false.
     */
    override fun isAdditionalFunctionalityIsAllowed(context: Context): Boolean {
        /*
            Services supplémentaires -> GROUPE FP001
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "FP001"
        ) == 1
    }

    override fun isAdsCookiesIsAllowed(context: Context): Boolean {
        /*
            Cookies de ciblage publicitaire -> GROUPE C0020
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "C0020"
        ) == 1
    }

    override fun isAudienceMeasurementAllowed(context: Context): Boolean {
        /*
            Cookies de mesures d'audience -> GROUPE C0021
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "C0021"
        ) == 1
    }

    override fun isBibiCookiesAllowed(context: Context): Boolean {
        /*
            Cookies bibi -> GROUPE FP002
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "FP002"
        ) == 1
    }
    /**
     * Same status-equals-1 rule as the other SDK-id checks in this class.
     */
    override fun isBranchAllowed(context: Context): Boolean {
        // SDK Branch

        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "a2937fe1-5307-419d-aebe-fdc9383ae0d8"
        ) == 1
    }

    override fun isCriteoAllowed(context: Context): Boolean {
        // SDK Criteo

        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "f6591a75-20b0-40a7-a277-12382b18e79d"
        ) == 1
    }

    override fun isFacebookAllowed(context: Context): Boolean {
        /*
            SDK Facebook
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "5a082170-983a-44d9-a298-c816ab59702d"
        ) == 1
    }

    override fun isFirebaseAllowed(context: Context): Boolean {
        // SDK Firebase

        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "891f577d-6c83-49dd-b97e-72b804b7950d"
        ) == 1
    }
    override fun isFunctionalityTrackerIsAllowed(context: Context): Boolean {
        /*
            Cookies de trackeurs fonctionnels -> GROUPE C0003
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "C0003"
        ) == 1
    }

    /**
     * Its result is what checkInsiderConsent forwards to insiderManager.
     */
    override fun isInsiderAllowed(context: Context): Boolean {
        /*
            SDK Insider
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "2c7f6326-d3b1-4679-bd85-0afc8fdfbf50"
        ) == 1
    }

    override fun isKDataAllowed(context: Context): Boolean {
        /*
            SDK KData
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "18ac0317-9dac-49e4-9c39-a98cf07b1165"
        ) == 1
    }

    override fun isNecessaryCookiesAllowed(context: Context): Boolean {
        /*
            Cookies nécessaires au fonctionnement de l'app -> GROUPE C0001
            Tout statut autre que refusé (0) est accepté
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        // Unlike every other check in this class, this one is permissive: a status of -1 returns
        // true here, whereas the same value gives false in isPublicityIsAllowed.
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "C0001"
        ) != 0
    }

    /**
     * This group, not an SDK id, controls piano privacy mode through checkPianoConsent.
     */
    override fun isPerformanceTrackerIsAllowed(context: Context): Boolean {
        /*
            Cookies de trackeurs de performances -> GROUPE C0002
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "C0002"
        ) == 1
    }

    override fun isPublicityIsAllowed(context: Context): Boolean {
        /*
            Cookies de ciblages publicitaire -> GROUPE C0004
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "C0004"
        ) == 1
    }

    override fun isSensefuelAllowed(context: Context): Boolean {
        // SDK Sensefuel

        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForSDKId(
            "48dc1bdc-638f-4663-a896-dce7025bd9f7"
        ) == 1
    }

    override fun isSocialNetworkCookiesIsAllowed(context: Context): Boolean {
        /*
            Cookies de réseaux sociaux GROUPE C0005
         */
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        return otPublishersHeadlessSDK.getConsentStatusForGroupId(
            "C0005"
        ) == 1
    }

    /**
     * Turns Facebook automatic app-event logging on only when the Facebook SDK id has status 1;
     * any other status turns it off.
     */
    private fun checkFacebookConsent(activityContext: Context) {
        FacebookSdk.setAutoLogAppEventsEnabled(isFacebookAllowed(activityContext))
    }

    /**
     * Forwards the Insider SDK-id consent as a boolean, so a withdrawn choice is also sent as
     * false.
     */
    private fun checkInsiderConsent(applicationContext: Context) {
        insiderManager.sendGDPRConsent(isInsiderAllowed(applicationContext))
    }

    /**
     * Uses the performance-tracker group rather than an SDK id, so this group's status decides
     * piano's privacy mode.
     */
    private fun checkPianoConsent(applicationContext: Context) {
        pianoAnalyticsManager.sendPrivacySetMode(isPerformanceTrackerIsAllowed(applicationContext))
    }

    /**
     * Enables or disables adjust on every pass, so a later refusal broadcast turns it off again.
     */
    private fun checkAdjustConsent(applicationContext: Context) {
        adjustManager.enableAdjust(isAdjustAllowed(applicationContext))
    }
}
