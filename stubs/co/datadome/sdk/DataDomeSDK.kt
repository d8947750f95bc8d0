// Stand-in for the DataDome bot-protection SDK (co.datadome.sdk), which no registry serves:
// DataDomeSDK, its Builder, DataDomeSDKListener and DataDomeInterceptor. The interceptor passes
// every request through unchanged; there is no challenge and no network call of its own.
package co.datadome.sdk

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

object DataDomeSDK {
    @JvmStatic
    fun with(application: Application, clientKey: String, appVersion: String) = Builder()

    class Builder internal constructor() {
        private var listener: DataDomeSDKListener? = null
        private var userAgent: String? = null

        fun listener(listener: DataDomeSDKListener) = apply { this.listener = listener }

        fun agent(userAgent: String) = apply { this.userAgent = userAgent }
    }
}

abstract class DataDomeSDKListener {
    open fun onError(errorCode: Int, errorMessage: String?) {}
}

class DataDomeInterceptor(application: Application, builder: DataDomeSDK.Builder) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
