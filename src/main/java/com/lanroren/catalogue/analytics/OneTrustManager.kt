/*
 * Declares the consent contract that analytics code consults: starting the consent SDK, showing
 * and closing its banner, and yes/no queries per cookie category or per third-party SDK, each
 * taking a Context. KdataTaggingManagerImpl calls isKDataAllowed before sending any event. The
 * companion holds the category codes and SDK identifiers as constants.
 */
package com.lanroren.catalogue.analytics

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

interface OneTrustManager {
    /**
     * A suspend function, so it must be called from a coroutine.
     */
    suspend fun initOneTrust()

    fun shouldShowOneTrustBanner(): Boolean
    /**
     * Opening and closing the banner need an AppCompatActivity, not a plain Context.
     */
    fun openOneTrustBanner(activity: AppCompatActivity)

    fun closeOneTrustBanner(activity: AppCompatActivity)

    //necessary
    fun isNecessaryCookiesAllowed(context: Context): Boolean
    /**
     * Gates every Kdata event in KdataTaggingManagerImpl, which checks it before launching and
     * again when filling the consent field.
     */
    fun isKDataAllowed(context: Context): Boolean

    fun isPerformanceTrackerIsAllowed(context: Context): Boolean
    //additionnal func
    fun isAdditionalFunctionalityIsAllowed(context: Context): Boolean
    //functionnal
    fun isFunctionalityTrackerIsAllowed(context: Context): Boolean
    fun isBibiCookiesAllowed(context: Context): Boolean
    //audience measure
    fun isAudienceMeasurementAllowed(context: Context): Boolean

    fun isFacebookAllowed(context: Context): Boolean
    fun isFirebaseAllowed(context: Context): Boolean

    //target
    fun isPublicityIsAllowed(context: Context): Boolean
    //social network
    fun isSocialNetworkCookiesIsAllowed(context: Context): Boolean
    fun isBranchAllowed(context: Context): Boolean
    fun isAdjustAllowed(context: Context): Boolean

    fun isInsiderAllowed(context: Context): Boolean
    fun isSensefuelAllowed(context: Context): Boolean
    //ads
    fun isAdsCookiesIsAllowed(context: Context): Boolean
    fun isCriteoAllowed(context: Context): Boolean

    fun displayAllCookiesCodes(context: Context)

    companion object {
        // Category codes use two prefixes, "C00" and "FP00", and are not listed in numeric order;
        // for example, C0020 sits before C0005.
        const val NECESSARY_COOKIES_CODE = "C0001"
        const val PERFORMANCES_TRACKER_CODE = "C0002"
        const val FUNCTIONALITY_TRACKER_CODE = "C0003"
        const val PUBLICITY_TARGET_COOKIES_CODE = "C0004"
        const val ADS_COOKIES_CODE = "C0020"
        const val SOCIAL_NETWORK_COOKIES_CODE = "C0005"
        const val NECESSARY_TRACKER_CODE = "C0019"
        const val ADDITIONAL_FUNCTIONALITY_COOKIES_CODE = "FP001"
        const val BIBI_TRACKER_CODE = "FP002"
        const val MEASURE_AUDIENCE_COOKIES_CODE = "C0021"


        // Opaque identifier strings, one per named SDK, kept exactly as given.
        const val CRITEO_SDK = "f6591a75-20b0-40a7-a277-12382b18e79d"
        const val KDATA_SDK = "18ac0317-9dac-49e4-9c39-a98cf07b1165"
        const val BRANCH_SDK = "a2937fe1-5307-419d-aebe-fdc9383ae0d8"
        const val SENSEFUEL_SDK = "48dc1bdc-638f-4663-a896-dce7025bd9f7"
        const val INSIDER_SDK = "2c7f6326-d3b1-4679-bd85-0afc8fdfbf50"
        const val FACEBOOK_SDK = "5a082170-983a-44d9-a298-c816ab59702d"
        const val FIREBASE_SDK = "891f577d-6c83-49dd-b97e-72b804b7950d"
        const val ADJUST_SDK = "75164cf2-5fae-426f-9b64-98f0396fb056"
    }
}
