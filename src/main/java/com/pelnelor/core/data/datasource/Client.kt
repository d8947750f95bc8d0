/*
 * Sends this layer's HTTP requests through one Ktor client with JSON content negotiation, caching,
 * compression, retries and logging installed. A receive interceptor stores the session cookie from
 * a response while none is known, and a send interceptor adds that session, authorization and
 * origin headers to each request. The typed helpers decode response bodies into the reified type
 * and route failures through errorCatcher, which logs and rethrows them.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.operatingSystem
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.UserStore
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpSendPipeline
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.userAgent

class Client(
    private val userStore: UserStore,
    private val pointOfSaleStore: PointOfSaleStore,
) {
    internal val http: HttpClient =
        HttpClient {
            install(DefaultRequest)
            defaultRequest(DefaultRequestInitializer)

            // With expectSuccess on, a non-2xx response throws a ResponseException subclass
            // instead of returning, which is what lets errorCatcher log it by status.
            expectSuccess = true

            install(ContentNegotiation, JsonContentInstaller)
            install(HttpCache)
            install(ContentEncoding, ContentEncodingInstaller)
            install(HttpRequestRetry, RequestRetryInstaller)
            install(Logging) {
                logger = HttpLogger
            }
        }

    init {
        initInterceptResponseProcess()
        initBeforeSendProcess()
    }

    // Adds session, authorization and origin headers to every outgoing request
    private fun initBeforeSendProcess() {
        http.sendPipeline.intercept(HttpSendPipeline.State) {
            val request = context
            userStore.state.value.sessionId?.let {
                // Any Cookie header already present is removed first, so the stored session
                // replaces it instead of being sent beside it.
                request.headers.remove(COOKIE_HEADER)
                request.headers.append(HttpHeaders.Cookie, it)
            }

            val userId = userStore.state.value.userId
            // The value is the authorization's value, a space, then the user id: value "X" and id
            // "42" give "X 42".
            request.headers.append(
                HttpHeaders.Authorization,
                userStore.state.value.authorization.value + " " + userId
            )
            request.headers.append(HttpHeaders.Origin, MiamDI.environment.origin)
            request.headers.append(MIAM_ORIGIN_HEADER, MiamDI.environment.miamOrigin)

            if (userStore.ProfilingForbiden()){
                request.url.parameters["profiling"] = "off"
            }

            request.userAgent("ktor,4.0.0,${operatingSystem.name}")
        }
    }

    // Stores the session cookie of a response while no session is known yet
    private fun initInterceptResponseProcess() {
        // Acts only while no session id is stored, so the first response carrying a Set-Cookie
        // header sets the session and later ones are ignored.
        http.receivePipeline.intercept(HttpReceivePipeline.State) { response ->
            if (userStore.sessionId == null) {
                // Keeps only the text before the first semicolon, dropping cookie attributes:
                // "sid=abc; Path=/" gives "sid=abc"; with no header the interceptor returns.
                val sessionInHeader =
                    response.headers[SET_COOKIE_HEADER]?.split(';')?.get(0) ?: return@intercept

                if (userStore.sameSession(sessionInHeader)) {
                    return@intercept
                }

                userStore.sessionId = sessionInHeader
            }
        }
    }
    /**
     * Inline, so the lambda may call suspend functions from the suspend helpers; each exception is
     * logged once and rethrown unchanged. The response exceptions are caught before Exception so
     * their HTTP status description is logged instead of the message.
     */
    private inline fun<T> errorCatcher(function:()-> T):T{
        try{
            return function()
        } catch (e: RedirectResponseException) {
            LogHandler.error.invoke("Error: ${e.response.status.description}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error.invoke("Error: ${e.response.status.description}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error.invoke("Error: ${e.response.status.description}")
            throw e
        } catch (e: Exception) {
            LogHandler.error.invoke("Error: ${e.message}")
            throw e
        }
    }
    /**
     * T is reified so body() can decode into the caller's type through the installed JSON
     * negotiation; post and patch also serialize data this way.
     */
    internal suspend inline fun <reified T : Any> get(url: String): T =
        errorCatcher {
            http.get {
                url(url)
                method = HttpMethod.Get
            }.body()
        }

    internal suspend inline fun <reified T : Any> delete(url: String): T =
        errorCatcher {
            http.delete {
                url(url)
            }.body()
        }


    internal suspend inline fun <reified T : Any> post(url: String, data: Any): T =
        errorCatcher {
            http.post {
                url(url)
                setBody(data)
            }.body()
        }

    internal suspend inline fun <reified T : Any> patch(url: String, data: Any): T =
        errorCatcher {
            http.patch {
                url(url)
                setBody(data)
            }.body()
        }

    companion object {
        const val CONTENT_TYPE = "application/vnd.api+json"
        const val SET_COOKIE_HEADER = "set-cookie"
        const val COOKIE_HEADER = "Cookie"
        const val API_VERSION_HEADER_NAME = "miam-api-version"
        const val FRONT_VERSION_HEADER_NAME = "miam-front-version"
        const val FRONT_TYPE_HEADER_NAME = "miam-front-type"
        const val MIAM_ORIGIN_HEADER = "miam-origin"
        const val FRONT_TYPE_VALUE = "app"
        const val INCLUDE_PARAMETER = "include"
        const val PROFILING = "profiling"

        /**
         * Computed on every read, so it follows the environment currently held by MiamDI rather
         * than the one present when the companion loaded.
         */
        internal val baseUrl: String
            get() = MiamDI.environment.environmentURl
    }
}
