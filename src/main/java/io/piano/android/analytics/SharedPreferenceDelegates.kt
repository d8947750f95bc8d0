/*
 * Builds property delegates that store typed values in one SharedPreferences instance. Each typed
 * factory binds the matching get and put methods and passes them to create. The delegate it
 * returns resolves the key, reads with the given value as fallback, and writes through apply when
 * the filter accepts the key.
 */
package io.piano.android.analytics

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("TooManyFunctions", "unused")
internal class SharedPreferenceDelegates(private val prefs: SharedPreferences) {
    /**
     * Example: var enabled by boolean() reads getBoolean("enabled", false) until something is
     * stored. prefs.edit() is evaluated once, when the delegate is built, so every write of that
     * delegate goes through that same Editor.
     */
    fun boolean(
        value: Boolean = false,
        key: String? = null,
        canBeSaved: (String) -> Boolean = DEFAULT_SAVE_FILTER
    ): ReadWriteProperty<Any, Boolean> = create(
        value,
        key,
        canBeSaved,
        prefs::getBoolean,
        prefs.edit()::putBoolean
    )

    fun float(
        value: Float = 0f,
        key: String? = null,
        canBeSaved: (String) -> Boolean = DEFAULT_SAVE_FILTER
    ): ReadWriteProperty<Any, Float> = create(
        value,
        key,
        canBeSaved,
        prefs::getFloat,
        prefs.edit()::putFloat
    )

    fun int(
        value: Int = 0,
        key: String? = null,
        canBeSaved: (String) -> Boolean = DEFAULT_SAVE_FILTER
    ): ReadWriteProperty<Any, Int> = create(
        value,
        key,
        canBeSaved,
        prefs::getInt,
        prefs.edit()::putInt
    )

    fun long(
        value: Long = 0,
        key: String? = null,
        canBeSaved: (String) -> Boolean = DEFAULT_SAVE_FILTER
    ): ReadWriteProperty<Any, Long> = create(
        value,
        key,
        canBeSaved,
        prefs::getLong,
        prefs.edit()::putLong
    )

    fun nullableString(
        value: String? = null,
        key: String? = null,
        canBeSaved: (String) -> Boolean = DEFAULT_SAVE_FILTER
    ): ReadWriteProperty<Any, String?> = create(
        value,
        key,
        canBeSaved,
        { k, d -> prefs.getString(k, d) },
        prefs.edit()::putString
    )

    /**
     * The cast relies on getString returning non-null, which it does for an absent key because the
     * default here is non-null.
     */
    fun string(
        default: String = "",
        key: String? = null,
        canBeSaved: (String) -> Boolean = DEFAULT_SAVE_FILTER
    ): ReadWriteProperty<Any, String> = create(
        default,
        key,
        canBeSaved,
        { k: String, d: String -> prefs.getString(k, d) as String },
        prefs.edit()::putString
    )

    // Reads fall back to the given value; writes are applied only when the key passes canBeSaved.
    @SuppressLint("CommitPrefEdits")
    private fun <T> create(
        value: T,
        key: String?,
        canBeSaved: (String) -> Boolean,
        getter: (String, T) -> T,
        setter: (String, T) -> SharedPreferences.Editor
    ) = object : ReadWriteProperty<Any, T> {
        // The explicit key wins, otherwise the property name is used
        private fun key(property: KProperty<*>): String = key ?: property.name

        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            getter(key(property), value)

        // A write to a rejected key is dropped silently, so later reads still return the stored
        // value or the fallback. apply updates the in-memory values at once and writes to disk
        // asynchronously.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val k = key(property)
            if (canBeSaved(k)) {
                setter(k, value).apply()
            }
        }
    }

    companion object {
        /**
         * Accepts every key, so a delegate created without a filter saves every write.
         */
        @JvmStatic
        private val DEFAULT_SAVE_FILTER: (String) -> Boolean = { _: String -> true }
    }
}
