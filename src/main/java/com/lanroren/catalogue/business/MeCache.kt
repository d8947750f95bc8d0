/*
 * Holds the user profile (MeOutput) for SimpleUserManagedData, keyed "ME", with 300000 (five
 * minutes if counted in milliseconds) as its second argument.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.business.data.SimpleUserManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.auth.me.MeOutput

internal class MeCache(
    private val impl: UserBusinessModelImpl,
    cacheProvider: UserCache,
    connexionBusinessModel: ConnexionBusinessModel
) : SimpleUserManagedData<MeOutput>(
    "ME",
    5 * 60 * 1000L,
    "ME_CACHE_KEY",
    cacheProvider,
    connexionBusinessModel,
    MeOutput::class.java
) {
    override suspend fun getDistantData(): MeOutput {
        // The side effects run inside also, so each remote fetch also refreshes the crash-report
        // user id, addresses, Insider info, the fid EAN and customer state, and the fetched object
        // is returned unchanged.
        return impl.services.getMe().also {
            // The crash-report user id is set only when the profile carries an id.
            it.id?.let { id ->
                impl.crashlytics.setUserId(id)
            }
            impl.userAddresses.update(true)
            impl.insiderManager.sendUserInfo(it)
            impl.persistsFidEan(it)
            impl.fetchCustomerState()
        }
    }
}
