// Stand-in for the Dynatrace agent (com.dynatrace.android.agent.Dynatrace), which no registry serves.
// No monitoring and no network: it keeps the privacy options the app applies.
package com.dynatrace.android.agent

import android.util.Log
import com.dynatrace.android.agent.conf.UserPrivacyOptions

object Dynatrace {
    @Volatile
    private var privacyOptions: UserPrivacyOptions? = null

    @JvmStatic
    fun applyUserPrivacyOptions(options: UserPrivacyOptions) {
        privacyOptions = options
        Log.d("Dynatrace", "privacy options $options")
    }
}
