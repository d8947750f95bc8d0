// Stand-in for the OneTrust consent SDK (com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK),
// which no registry serves. No network: the banner is a plain dialog with "accept all" and
// "reject all"; the choice is kept in SharedPreferences and answers every group and SDK-id query
// (1 granted, 0 refused, -1 before any choice). A choice broadcasts "OTConsentUpdated".
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun startSDK(
        domainUrl: String,
        domainId: String,
        languageCode: String,
        params: OTSdkParams?,
        callback: OTCallback,
    ) {
        // Always reports success at once and never reads params, unlike OneTrust's SDK, which
        // first downloads the domain's data and can call onFailure.
        callback.onSuccess(OTResponse("OneTrust", 200, "started for $domainId ($domainUrl, $languageCode)"))
    }

    fun shouldShowBanner(): Boolean = !prefs.contains(KEY_CONSENT)

    fun showBannerUI(activity: AppCompatActivity) {
        val current = banner?.get()
        if (current?.isShowing == true && bannerOwner?.get() === activity) return
        current?.takeIf { it.isShowing }?.let { runCatching { it.dismiss() } }
        bannerOwner = WeakReference(activity)
        banner = WeakReference(
            AlertDialog.Builder(activity)
                .setTitle("Cookies")
                .setMessage("This app and its partners use trackers. Accept them all or refuse them all.")
                .setCancelable(false)
                .setPositiveButton("Accept all") { _, _ -> saveConsent(GRANTED) }
                .setNegativeButton("Reject all") { _, _ -> saveConsent(REFUSED) }
                .show(),
        )
    }

    fun dismissUI(activity: AppCompatActivity) {
        banner?.get()?.takeIf { it.isShowing }?.dismiss()
        banner = null
    }

    fun getConsentStatusForGroupId(groupId: String): Int = prefs.getInt(KEY_CONSENT, NOT_SET)

    fun getConsentStatusForSDKId(sdkId: String): Int = prefs.getInt(KEY_CONSENT, NOT_SET)

    /**
     * Always an empty Groups array in this stub, whereas OneTrust's SDK returns the groups it
     * downloaded for the domain.
     */
    fun getDomainGroupData(): JSONObject = JSONObject().put("Groups", JSONArray())

    private fun saveConsent(status: Int) {
        prefs.edit().putInt(KEY_CONSENT, status).apply()
        appContext.sendBroadcast(Intent(ACTION_CONSENT_UPDATED).setPackage(appContext.packageName))
    }

    private companion object {
        const val PREFS = "onetrust_stand_in"
        const val KEY_CONSENT = "consent"
        const val GRANTED = 1
        const val REFUSED = 0
        const val NOT_SET = -1
        const val ACTION_CONSENT_UPDATED = "OTConsentUpdated"

        var banner: WeakReference<AlertDialog>? = null
        var bannerOwner: WeakReference<AppCompatActivity>? = null
    }
}
