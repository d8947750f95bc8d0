// Stand-in for OneTrust's response object (com.onetrust.otpublishers.headless.Public.Response.OTResponse).
package com.onetrust.otpublishers.headless.Public.Response

/**
 * Holds type, code and message only for toString.
 */
class OTResponse(private val type: String, private val code: Int, private val message: String) {
    override fun toString() = "OTResponse(type=$type, code=$code, message=$message)"
}
