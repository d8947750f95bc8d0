/*
 * Suspending key-value store of timestamped entries; reads need a reflective Type to rebuild
 * generic data.
 */
package com.lanroren.catalogue.business.data

import java.lang.reflect.Type

interface Cache {

    suspend fun <D> get(key: String, typeClass: Type): DatedData<D>?

    suspend fun <D> set(key: String, data: DatedData<D>)

    suspend fun clear(key: String)

    suspend fun clearAll()
}
