/*
 * Serves as the application entry point: it starts Koin, plants the Crashlytics logging tree, then
 * sets up the attribution, consent, analytics, marketing, recipe and monitoring SDKs in onCreate.
 * Finally it updates SharedPreferences flags for the session count, the install age and the time
 * since the last rating and the last refusal. Koin must be running before any get call, and the
 * tree must be planted before the setup steps so that their errors reach Crashlytics.
 */
package com.lanroren.catalogue

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.multidex.MultiDex
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.conf.DataCollectionLevel
import com.dynatrace.android.agent.conf.UserPrivacyOptions
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.di.appModules
import com.lanroren.catalogue.network.firebase.FirebaseRemoteConfigUtils
import com.lanroren.catalogue.screens.recipe.MealzTemplateManager
import com.lanroren.catalogue.screens.splash.SplashActivity
import com.lanroren.catalogue.utils.getDaysCountSinceDate
import com.google.firebase.installations.FirebaseInstallations
import com.sematext.logseneandroid.Logsene
import com.useinsider.insider.Insider
import tracking.AdjustLifecycleCallbacks
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import timber.log.Timber

open class LanrorenApplication : Application(), KoinComponent {

    companion object {
        /**
         * These integer parts are passed to AdjustConfig.setAppSecret in initAdjust.
         */
        private const val ADJUST_SECRET_ID: Long = 1
        private const val ADJUST_INFO1: Long = 0
        private const val ADJUST_INFO2: Long = 0
        private const val ADJUST_INFO3: Long = 0
        private const val ADJUST_INFO4: Long = 0
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var app: LanrorenApplication

        const val LANROREN_SHARED_PREFERENCES = "LANROREN_SHARED_PREFERENCES"
        const val IS_FOURTH_SESSION = "is_fourth_session"
        const val SESSION_COUNT = "session_count"
        const val IS_ONE_MONTH_FROM_APP_RATING = "is_one_month_from_app_rating"
        const val IS_SINCE_FIFTEEN_DAYS = "is_since_fifteen_days"
        const val RATING_REFUSAL_DATE = "rating_refusal_date"
        const val LAST_RATING_DATE = "last_rating_date"
        const val RATING_REFUSED_SINCE_FIFTEEN_DAYS = "rating_refused_since_fifteen_days"
        const val STORE_PROMO_LAST_DISPLAY_DATE = "store_promo_last_display_date"
        const val LAST_ORDER_RATING = "last_order_rating"
        const val IS_BIBI_SPONSORSHIP_HIDDEN = "is_bibi_sponsorship_hidden"
        const val NUMBER_OF_LAST_ORDERS = "number_of_last_orders"
        const val LAST_ORDER_PURCHASED_DATE = "last_order_purchased_date"
        const val LATEST_PUSH_CREATED_AT = "latest_push_created_at"
        const val FLAVOR_PRODUCTION = "prod"
        const val FLAVOR_RECETTE = "recette"
        const val FLAVOR_VALIDATION = "validation"
    }

    private fun getPreferences(): SharedPreferences = getSharedPreferences(
        LANROREN_SHARED_PREFERENCES,
        Context.MODE_PRIVATE
    )

    /**
     * Uses the APK file's last-modified time as the start date and sets IS_SINCE_FIFTEEN_DAYS once
     * the day count reaches 15; it only ever writes true, so the flag is never cleared here.
     */
    private fun handleInstallationDate() {
        try {
            val appInfo: ApplicationInfo = packageManager.getApplicationInfo(
                packageName,
                0
            )
            val actualDate = getDaysCountSinceDate(File(appInfo.sourceDir).lastModified())
            if (actualDate >= 15L) {
                val sharedPreferences = getPreferences()
                val editor = sharedPreferences.edit()
                editor?.putBoolean(IS_SINCE_FIFTEEN_DAYS, true)
                editor?.apply()
            }

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The flag is true when no rating date is stored (default 0) or more than 30 days have passed;
     * exactly 30 days gives false.
     */
    private fun handleLastRatedAppDate() {
        try {
            val lastRatingDate = getPreferences().getLong(LAST_RATING_DATE, 0)
            val editor = getPreferences().edit()
            editor?.putBoolean(
                IS_ONE_MONTH_FROM_APP_RATING,
                lastRatingDate == 0L || getDaysCountSinceDate(lastRatingDate) > 30
            )
            editor?.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleRatingRefusal() {
        // With no stored refusal date the current time is used, as if the refusal happened at this
        // launch, so the flag turns true only from day 15.
        val ratingRefusalDate =
            getPreferences().getLong(RATING_REFUSAL_DATE, System.currentTimeMillis())
        val daysCount = getDaysCountSinceDate(ratingRefusalDate)
        val editor = getPreferences().edit()
        editor?.putBoolean(RATING_REFUSED_SINCE_FIFTEEN_DAYS, (daysCount >= 15L))
        editor?.apply()
    }

    /**
     * Counts launches up to the fourth: a stored 3 becomes 4, IS_FOURTH_SESSION is set and the
     * count is parked at -1, which the >= 0 check skips on every later launch.
     */
    private fun handleSessionsCount() {
        val editor = getPreferences().edit()
        var sessionCountValue =
            getPreferences().getInt(SESSION_COUNT, 0)
        if (sessionCountValue >= 0) {
            editor?.putInt(SESSION_COUNT, ++sessionCountValue)
            editor?.apply()
            if (sessionCountValue == 4) {
                editor?.putBoolean(IS_FOURTH_SESSION, true)
                // This overwrites the 4 just applied, in a second apply on the same editor.
                editor?.putInt(SESSION_COUNT, -1)
                editor?.apply()
            }
        }
    }

    /**
     * Starts Adjust in production mode with logging suppressed, enables it with third-party
     * sharing on, and adds the device's ANDROID_ID as the cid session partner parameter.
     */
    private fun initAdjust() {
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)
        config.setAppSecret(
            ADJUST_SECRET_ID,
            ADJUST_INFO1,
            ADJUST_INFO2,
            ADJUST_INFO3,
            ADJUST_INFO4
        )
        config.setLogLevel(LogLevel.SUPRESS)
        Adjust.onCreate(config)
        Adjust.setEnabled(true)
        val adjustThirdPartySharing = AdjustThirdPartySharing(true)
        Adjust.trackThirdPartySharing(adjustThirdPartySharing)
        config.setOnAttributionChangedListener { attribution -> Timber.d("Adjust attribution : %s", attribution) }
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        val android_id =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        Adjust.addSessionPartnerParameter("cid", android_id)
    }

    /**
     * Requests a freshly refreshed Firebase Installations token and hands it to Adjust as the push
     * token; the listener runs asynchronously, so the catch covers only errors thrown while
     * issuing the request.
     */
    private fun initCrashlytics() {
        try {
            FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Timber.d("getInstanceId failed")
                        return@addOnCompleteListener
                    } else {
                        Adjust.setPushToken(task.result.token, this)
                    }
                }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }


    private fun initFlipper(applicationContext: Context) {
    }

    private fun initInsiderSDK(){
        val instance = Insider.Instance
        instance.init(this, "YOUR_INSIDER_PARTNER_NAME")
        instance.setSplashActivity(SplashActivity::class.java);
    }

    private fun initSematext() {
        Logsene.init(this)
    }

    private fun initTimber() {
        Timber.plant(CrashlyticsTree())
    }

    /**
     * MultiDex.install must run here, before onCreate, so that classes in secondary dex files can
     * load.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


    override fun onCreate() {
        // Koin is started before super.onCreate and before every get call below, since get needs a
        // running Koin context.
        startKoin {
            androidContext(this@LanrorenApplication)
            modules(appModules)
        }
        super.onCreate()
        app = this
        // The tree is planted first so that Timber.e calls in the following setup steps reach
        // Crashlytics; debug logs, such as the one at the end, are dropped by it.
        initTimber()

        initFlipper(this)
        initCrashlytics()
        initAdjust()
        // OneTrust starts on an IO coroutine that nothing waits for, so the setup below runs
        // alongside it.
        CoroutineScope(Dispatchers.IO).launch {
            get<OneTrustManager>().initOneTrust()
        }
        get<PianoAnalyticsManager>().initPianoSDK()
        initInsiderSDK()

        FirebaseRemoteConfigUtils.initFirebaseRemoteConfig()
        // The recipes SDK gets the app's templates, then starts once the remote flag is known.
        MealzTemplateManager()
        // The callback passes the value from the remote config check to MiamManager.initMiam.
        FirebaseRemoteConfigUtils.miamActivatedChecker { get<MiamManager>().initMiam(it) }
        // Crash reporting and crash replay are opted in, with data collection at user-behavior
        // level.
        Dynatrace.applyUserPrivacyOptions(
            UserPrivacyOptions.builder()
                .withDataCollectionLevel(DataCollectionLevel.USER_BEHAVIOR)
                .withCrashReportingOptedIn(true)
                .withCrashReplayOptedIn(true)
                .build()
        )
        handleSessionsCount()
        handleInstallationDate()
        handleLastRatedAppDate()
        handleRatingRefusal()
        Timber.d("---MSC--- LanrorenApplication onApplicationCreate finished")
    }
}
