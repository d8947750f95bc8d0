/*
 * Builds OkHttp clients whose interceptor chain is, in order: an optional host interceptor, a
 * DataDome interceptor, the shared header interceptor when requested, any interceptors a subclass
 * supplies, and an optional token interceptor. One timeout value is applied to read, connect and
 * write. The header interceptor is created once per factory and reused by every client built from
 * it. It adds fixed headers to each request and turns a thrown exception into a synthetic 500 JSON
 * response instead of letting it propagate.
 */
package com.lanroren.catalogue.network

import android.app.Application
import android.content.Context
import android.os.Build
import co.datadome.sdk.DataDomeInterceptor
import co.datadome.sdk.DataDomeSDK
import co.datadome.sdk.DataDomeSDKListener
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit

open class OkHttpClientFactoryImpl(val applicationContext: Context) :
    OkHttpClientFactory, KoinComponent {

    /**
     * Lazy, so the same instance is shared across every client this factory builds.
     */
    private val headersInterceptor: Interceptor by lazy {
        object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder =
                    chain.request().newBuilder().apply {
                        // Add user agent
                        addHeader(HEADER_USER_AGENT, USER_AGENT)

                        addHeader(HEADER_APP_VERSION, "8.2.1")
                        addHeader(HEADER_APP_OS, HEADER_VALUE_ANDROID)

                        addHeader(HEADER_ORIGIN_REQ,HEADER_VALUE_ORIGIN_REQ)
                        addHeader(HEADER_API_KEY, "YOUR_API_KEY")
                        addHeader(HEADER_ORIGIN, HEADER_VALUE_ORIGIN)
                    }
                val newRequest: Request = requestBuilder.build()

                // Starts as the synthetic 500 response, so if chain.proceed throws (for example on
                // a timeout or lost connection) the caller still receives a Response rather than
                // an exception.
                var response: Response = createErrorResponse(newRequest)
                try {
                    response = chain.proceed(newRequest)
                    // Integer division gives the status class: 404 / 100 = 4, so anything outside
                    // 200..299 has its body rewritten.
                    if (response.code / 100 != 2) {
                        try {
                            // string() reads and consumes the whole original body, so it is
                            // rebuilt as a new body tagged as JSON; if reading throws, the caught
                            // exception leaves response as the original.
                            response = response
                                .newBuilder()
                                .body(
                                    response.body?.string()
                                        ?.toResponseBody("application/json".toMediaTypeOrNull()),
                                )
                                .build()
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                } catch (e: Exception) {
                    // Swallowed so that the fallback error response set above is returned.
                    Timber.e(e)
                }
                return response
            }
        }
    }

    private fun createErrorResponse(request: Request): Response {
        // Produces a body like {"state":"ko","reason":"<message>"} from the localized
        // unknown-error text, which is also used as the HTTP status message.
        val errorBody = "{\"state\":\"ko\",\"reason\":\""+ applicationContext.getString(com.lanroren.catalogue.model.R.string.unknown_error_message) +"\"}"
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_0)
            .code(500)
            .body(errorBody.toResponseBody("application/json".toMediaTypeOrNull()))
            .message(applicationContext.getString(com.lanroren.catalogue.model.R.string.unknown_error_message))
            .build()
    }

    /**
     * The class is open, so a subclass can return a list here; those interceptors are added after
     * the header interceptor, and null adds none.
     */
    override fun getAdditionalInterceptors(): List<Interceptor>? =
        null

    val httpLoggingInterceptor by lazy {
        HttpLoggingInterceptor().also {
            it.level = HttpLoggingInterceptor.Level.BODY
        }
    }

    /**
     * Interceptors run in the order added, so a request passes the host interceptor first and the
     * token interceptor last before the network, and the response travels back in reverse.
     */
    override fun buildOkHttpClient(
        longTimeout: Boolean,
        tokenInterceptor: TokenInterceptor?,
        application: Application,
        hostInterceptor: Interceptor?,
        withHeaderInterceptors: Boolean
    ): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            hostInterceptor?.let {
                addInterceptor(hostInterceptor)
            }

            val dataDomeListener: DataDomeSDKListener = object : DataDomeSDKListener() {
                override fun onError(errorCode: Int, errorMessage: String?) {
                    Timber.e("Datadome error : $errorCode - $errorMessage")
                }
            }
            // Given the same user agent and version string that the header interceptor sends.
            val dataDomeSDK: DataDomeSDK.Builder = DataDomeSDK
                .with(application, "YOUR_DATADOME_CLIENT_KEY", "8.2.1")
                .listener(dataDomeListener)
                .agent(USER_AGENT)
            addInterceptor(DataDomeInterceptor(application, dataDomeSDK))

            if (withHeaderInterceptors) {
                addInterceptor(headersInterceptor)
            }
            getAdditionalInterceptors()?.let {
                it.forEach {
                    addInterceptor(it)
                }
            }
            // For example, longTimeout = true gives 60 seconds for each of read, connect and
            // write; otherwise each is 30 seconds.
            val timeout = if (longTimeout) TIMEOUT_IN_SECONDS_LONG_SERVICES else TIMEOUT_IN_SECONDS
            readTimeout(timeout, TimeUnit.SECONDS)
            connectTimeout(timeout, TimeUnit.SECONDS)
            writeTimeout(timeout, TimeUnit.SECONDS)

            // Added last, so it runs innermost: its requests already carry the added headers, and
            // when the header interceptor is enabled it catches any exception thrown here.
            tokenInterceptor?.let {
                addInterceptor(tokenInterceptor)
            }
        }

        return builder.build()
    }

    companion object {
        const val TIMEOUT_IN_SECONDS = 30L
        const val TIMEOUT_IN_SECONDS_LONG_SERVICES = 60L
        const val HEADER_USER_AGENT: String = "User-Agent"
        const val HEADER_APP_OS: String = "app_os"
        const val HEADER_VALUE_ANDROID: String = "android"
        const val HEADER_APP_VERSION: String = "app_version"
        const val HEADER_ORIGIN_REQ = "origin-req"
        const val HEADER_VALUE_ORIGIN_REQ = "mobile"
        const val HEADER_API_KEY = "api-key"
        const val HEADER_ORIGIN = "origin"
        const val HEADER_VALUE_ORIGIN = "app"

        /**
         * For example "Lanroren/8.2.1(android;34)" on API level 34.
         */
        val USER_AGENT = "Lanroren/8.2.1(${HEADER_VALUE_ANDROID};${Build.VERSION.SDK_INT})"
    }
}
