/*
 * Checks that a data source built on SimpleGlobalWithDistantAndCacheAndKeyData serves the
 * GlobalCache entry without fetching while that entry is younger than VALIDITY. Once the entry is
 * older, the source fetches again and writes the new value back. Each data() call builds a new
 * source over the same Koin cache and preferences, and fetches counts every getDistantData call
 * across those sources.
 */
package com.lanroren.catalogue.business.data

import android.content.SharedPreferences
import com.lanroren.catalogue.AppRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheValidityTest {
    @get:Rule
    val app = AppRule()

    /**
     * Kept on the test instance rather than on each source, so the count adds up over the several
     * objects that data() creates.
     */
    private var fetches = 0

    private fun data() = object : SimpleGlobalWithDistantAndCacheAndKeyData<String>(
        "TEST", VALIDITY, "TEST_CACHE_KEY", app.koin.get(), app.koin.get(), String::class.java
    ) {
        override suspend fun getDistantData(): String = "distant".also { fetches++ }
        override fun getKey() = "k"
    }

    @Test
    fun roomCachedDataIsServedWhileValidAndFetchedAgainOnceExpired() = runBlocking {
        val cache = app.koin.get<GlobalCache>()
        // Stores the same "k" that getKey returns, with commit so it is written before upToDate is
        // first called.
        app.koin.get<SharedPreferences>().edit().putString("TEST_CACHE_KEY_key", "k").commit()

        cache.set("TEST_CACHE_KEY", DatedData("cached", System.currentTimeMillis()))
        assertEquals("cached", data().upToDate())
        assertEquals(0, fetches)

        // The entry is dated 2 × 60 000 = 120 000 ms back, which is twice the validity, so
        // upToDate must treat it as expired and fetch.
        cache.set("TEST_CACHE_KEY", DatedData("cached", System.currentTimeMillis() - 2 * VALIDITY))
        assertEquals("distant", data().upToDate())
        assertEquals(1, fetches)
        assertEquals("distant", cache.get<String>("TEST_CACHE_KEY", String::class.java)?.data)
    }

    private companion object {
        const val VALIDITY = 60_000L
    }
}
