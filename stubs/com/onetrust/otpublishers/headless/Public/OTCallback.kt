// Stand-in for OneTrust's start-up callback (com.onetrust.otpublishers.headless.Public.OTCallback).
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.Response.OTResponse

/**
 * Declares success and failure callbacks, each taking an OTResponse.
 */
interface OTCallback {
    fun onSuccess(otResponse: OTResponse)

    fun onFailure(otErrorResponse: OTResponse)
}
