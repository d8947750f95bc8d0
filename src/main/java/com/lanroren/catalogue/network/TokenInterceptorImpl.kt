package com.lanroren.catalogue.network

import android.content.Context
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.model.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.IOException

class TokenInterceptorImpl(
    val connexionBusinessModel: ConnexionBusinessModel,
    val applicationContext: Context,
) : TokenInterceptor() {

    private val mutexRefreshingToken = Mutex()

    @Suppress("BooleanMethodIsAlwaysInverted")
    private fun refreshTokenIfNeeded(forced: Boolean = false): Boolean {
        // intercept is synchronous, so the refresh blocks the calling OkHttp thread until it
        // finishes.
        return runBlocking {
            try {
                // Fast path: a valid token skips the lock entirely.
                if (!forced && connexionBusinessModel.isTokenValid()) return@runBlocking true
                // The validity check is repeated under the lock so that callers queued behind a
                // refresh reuse its token. A forced call always refreshes.
                mutexRefreshingToken.withLock {
                    if (forced || !connexionBusinessModel.isTokenValid()) {
                        connexionBusinessModel.refreshToken()
                    }
                    return@runBlocking true
                }
            } catch (e: Exception) {
                // Un échec du raffraichissement est signalé par false
            }
            // Reached only when refreshToken or isTokenValid throws. Callers turn false into a
            // local 401.
            return@runBlocking false
        }
    }

    private fun authentError(request: Request): Response {
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_0).code(401)
            .body(
                ResponseBody.create(
                    "application/json".toMediaTypeOrNull(),
                    """{"state":"ko","reason":"${applicationContext.getString(R.string.error_getting_session)}"}"""
                )
            )
            .message(applicationContext.getString(R.string.error_getting_session)).build()
    }

    /**
     * Retourne une erreur 401 par défaut (une erreur réseau, IOException, est propagée)
     * Si le token est expiré en amont, raffraichir le token
     * Ajouter le token au header
     * Effectuer la requête
     * Si erreur 401 (cas où le token est expiré côté serveur)
     *      Raffraichir le token forcé
     *      Si raffraichissement du token ok
     *          Refaire la requêté
     *      Sinon
     *          Retourner erreur 401
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Sessions without a token send requests unauthenticated and skip any refresh.
        if (connexionBusinessModel.token != null && !refreshTokenIfNeeded()) {
            return authentError(chain.request())
        }

        val requestBuilder = chain.request().newBuilder()
        val token = connexionBusinessModel.token
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }
        var request: Request = requestBuilder.build()

        // Default result: if proceed throws anything but an IOException, the exception is logged
        // and this synthetic 401 is returned instead of propagating. A network failure (timeout,
        // no connectivity) goes on as the IOException it is, not as a lost session.
        var response = authentError(chain.request())
        try {
            response = chain.proceed(request)
            // le token a pu expirer => raffraichissement du token et rejoue la requête finale
            if (response.code == 401 && connexionBusinessModel.token != null) {
                // Only one retry. A second 401 is returned as is.
                if (refreshTokenIfNeeded(true)) {
                    // header() replaces the Authorization header set earlier with addHeader, so
                    // the request never carries two.
                    requestBuilder.header("Authorization", "Bearer ${connexionBusinessModel.token}")
                    request = requestBuilder.build()
                    // OkHttp refuses a new request while the refused response is still open.
                    response.close()
                    response = authentError(request)
                    response = chain.proceed(request)
                } else {
                    // La demande de raffraichissement du token a renvoyé une erreur
                    response = authentError(request)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            if (e is IOException) throw e
        }
        return response
    }
}
