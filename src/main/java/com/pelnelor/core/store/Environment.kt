package com.pelnelor.core.store

import android.content.Context
import com.pelnelor.core.handler.LogHandler

class Environment {
    /**
     * Application context
     */
    var context: Context? = null

    /**
     * API urls by environment key, unknown keys fall back to the PROD url
     */
    private val envMap = mapOf(Pair("DEV", "localhost:3000/api/v1/"),
        Pair("UAT", "https://api-uat.store-sdk.example/api/v1/"),
        Pair("PROD", "https://api.store-sdk.example/api/v1/")).withDefault { _ -> "https://api.store-sdk.example/api/v1/" }

    /**
     * Whether sponsored products are allowed
     */
    var allowsSponsoredProducts: Boolean = false

    /**
     * Base API url, set by environment key (DEV, UAT, PROD); the JVM system property mealz.api.url,
     * when set, is read instead
     */
    var environmentURl = "https://api.store-sdk.example/api/v1/"
    get() = System.getProperty("mealz.api.url") ?: field
    set(key){
        // The assigned value is a key, not a URL. getValue honours withDefault, so any other
        // string, including a full URL, stores the PROD url.
        field = envMap.getValue(key)
    }

    /**
     * Origin taken from your base 64 key, warns when read while still unset
     */
    var miamOrigin = "Unset"
    get(){
        // Warns on every read while the value is unset, but still returns the sentinel.
        if(field == "Unset"){
            LogHandler.warn("Shop Origin is not correctly set check your base64 key")
        }
        return field
    }

    /**
     * Your supplier ID
     */
    var supplierId = "Unset"

    /**
     * Your Origin
     */
    var origin = "Unset"

    /**
     * Price book to use, DEFAULT unless set
     */
    var priceBook = "DEFAULT"
}
