package com.lanroren.catalogue.network.flipper

import android.content.Context

import okhttp3.OkHttpClient

// Flipper is not wired in this build; both entry points do nothing.
object FlipperInitializer {

    fun init(context: Context) {
    }

    /**
     * Leaves the builder unchanged, so built clients get no extra interceptor.
     */
    fun addFlipperInterceptor(builder: OkHttpClient.Builder) {
    }
}
