/*
 * Keeps the user's mentoring info in SimpleUserManagedData, keyed "MENTORING_INFOS", with 300000
 * (five minutes if counted in milliseconds) as its second argument and MentoringInfos as the type.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.business.data.SimpleUserManagedData
import com.lanroren.catalogue.business.data.UserCache
import com.lanroren.catalogue.datamodel.mentoring.MentoringInfos

internal class MentoringInfosCache(
    private val impl: UserBusinessModelImpl,
    cacheProvider: UserCache,
    connexionBusinessModel: ConnexionBusinessModel
) : SimpleUserManagedData<MentoringInfos>(
    "MENTORING_INFOS",
    5 * 60 * 1000L,
    "MENTORING_CACHE_KEY",
    cacheProvider,
    connexionBusinessModel,
    MentoringInfos::class.java
) {
    /**
     * Returns the remote result as it comes, with no side effects, unlike MeCache.
     */
    override suspend fun getDistantData(): MentoringInfos {
        return impl.services.getMentoringInfos()
    }
}
