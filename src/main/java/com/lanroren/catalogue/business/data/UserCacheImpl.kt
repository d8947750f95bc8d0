/*
 * Provides the UserCache type through CacheImpl's storage on the given database, DAO and Gson,
 * with no behaviour of its own.
 */
package com.lanroren.catalogue.business.data

import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import com.google.gson.Gson

class UserCacheImpl(
    cacheDataBase: CachedDataDatabase,
    cachedDataDAO: CachedDataDAO,
    gson: Gson
) : CacheImpl(cacheDataBase, cachedDataDAO, gson), UserCache
