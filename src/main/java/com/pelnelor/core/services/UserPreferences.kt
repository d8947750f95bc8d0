/*
 * Reads and writes int, string, double and string-list preferences through Context extension
 * helpers, using the context in MiamDI's environment, looked up anew on every call.
 */
package com.pelnelor.core.services

import android.content.Context
import com.pelnelor.core.data.repository.getArrayOrNull
import com.pelnelor.core.data.repository.getDoubleOrNull
import com.pelnelor.core.data.repository.getIntOrNull
import com.pelnelor.core.data.repository.getStringOrNull
import com.pelnelor.core.data.repository.putArray
import com.pelnelor.core.data.repository.putDouble
import com.pelnelor.core.data.repository.putInt
import com.pelnelor.core.data.repository.putString
import com.pelnelor.core.di.MiamDI

class UserPreferences {
    fun putInt(key: String, value: Int) {
        // With no context in the environment, the write is skipped without error.
        MiamDI.environment.context?.putInt(key, value)
    }

    fun getIntOrNull(key: String): Int? {
        // Null can come from a missing context as well as from the helper itself.
        return MiamDI.environment.context?.getIntOrNull(key)
    }

    fun putString(key: String, value: String) {
        MiamDI.environment.context?.putString(key, value)
    }

    fun getStringOrNull(key: String): String? {
        return MiamDI.environment.context?.getStringOrNull(key)
    }

    fun putDouble(key: String, value: Double) {
        MiamDI.environment.context?.putDouble(key, value)
    }

    fun getDoubleOrNull(key: String): Double? {
        return MiamDI.environment.context?.getDoubleOrNull(key)
    }

    fun putList(key: String, value: List<String>) {
        // Lists go through the array helpers, so read them back with getListOrNull under the same
        // key.
        MiamDI.environment.context?.putArray(key, value)
    }

    fun getListOrNull(key: String): List<String>? {
        return MiamDI.environment.context?.getArrayOrNull(key)
    }

}
