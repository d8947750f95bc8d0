package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.Gson
import retrofit2.HttpException
import timber.log.Timber

const val MENTOR_CODE_INVALID = "MENTORING_MENTOR_UNKNOWN"

// Parses the error body of the HTTP response into jClass; returns null if that fails.
fun <D> HttpException.parse(jClass: Class<D>): D? {
    // Stays null when the body is missing or empty, or when it is not valid JSON for jClass.
    var ret: D? = null
    try {
        val gson = Gson()
        val strError = response()?.errorBody()?.string()
        ret = gson.fromJson(strError, jClass)

    } catch (e: Exception) {
        Timber.e(e)
    }
    return ret
}
