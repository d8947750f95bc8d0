/*
 * Turns exceptions into StateReason values. handleError logs the message and passes the error to
 * getStateReason. That method sends Retrofit HttpException errors to getHttpStateReason and gives
 * every other throwable a reason taken from string resources.
 */
package com.lanroren.catalogue.utils.error

import android.content.res.Resources
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.auth.StateReason
import com.google.gson.Gson
import retrofit2.HttpException
import timber.log.Timber

class ErrorHandlerImpl(val resources: Resources) : ErrorHandler {

  private fun getHttpStateReason(throwable: HttpException): StateReason {
    try {
      // Reads the HTTP error body as JSON. A read or parse exception is logged below and falls
      // through to the default built after the try.
      throwable.response()?.errorBody()?.string()?.run {
        return Gson().fromJson(this, StateReason::class.java).apply {
          if (errorCode.isNullOrEmpty()) setErrorCode(throwable.code())
          if (reason.isEmpty()) setErrorReason(resources.getString(R.string.unknown_error_message))
        }
      }
    } catch (e: Exception) {
      Timber.e("Error extractHttpBody: $e")
    }
    // Used when the body is absent or unreadable. The HTTP status code, such as 404, becomes the
    // error code, paired with the generic unknown-error text.
    return StateReason().apply {
      if (errorCode.isNullOrEmpty()) setErrorCode(throwable.code())
      if (reason.isEmpty()) setErrorReason(resources.getString(R.string.unknown_error_message))
    }
  }

  private fun getStateReason(throwable: Throwable): StateReason {
    return when (throwable) {
      is HttpException -> getHttpStateReason(throwable)
      else -> {
        StateReason().apply {
          if (reason.isEmpty()) setErrorReason(resources.getString(R.string.unknown_error_message))
        }
      }
    }
  }

  override fun handleError(throwable: Throwable): StateReason {
    Timber.e("Handle error message -> ${throwable.message}")
    return getStateReason(throwable)
  }
}
