/*
 * Reuses CacheImpl's Gson-over-Room storage unchanged, passing its three dependencies straight
 * through, and exposes it under GlobalCache as well.
 */
package com.lanroren.catalogue.business.data

import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDAO
import com.lanroren.catalogue.business.data.room.cachegson.CachedDataDatabase
import com.google.gson.Gson

class GlobalCacheImpl(
    cacheDataBase: CachedDataDatabase,
    cachedDataDAO: CachedDataDAO,
    gson: Gson,
): CacheImpl(
    cacheDataBase,
    cachedDataDAO,
    gson,
), GlobalCache
