/*
 * Small text helpers for random strings, HTML parsing, input error display, and checking and
 * normalising French phone numbers.
 */
package com.lanroren.catalogue.utils

import android.text.Html
import android.text.Spanned

import com.google.android.material.textfield.TextInputLayout

import kotlin.random.Random

/**
 * Without a pool, each character is drawn uniformly from the 36 characters a–z and 0–9. A length
 * of 0 gives an empty string.
 */
fun computeRandomString(
    length: Int,
    pool: List<Char>? = null
) = ((1..length).map { Random.nextInt(0, (pool ?: ('a'..'z') + ('0'..'9')).size) }
    .map { (pool ?: ('a'..'z') + ('0'..'9'))[it] }).joinToString("")

fun html(text: String?): Spanned? {
    return if (text != null) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else null
}

/**
 * After spaces are removed, the whole string must match, as "06 12 34 56 78" or "+33612345678" do.
 */
fun String.isValidPhoneNumber() = Regex("(0|\\+33|0033)[1-9][0-9]{8}").matches(this.noSpace().trim())

fun logLongMessage(tag: String, message: String, maxCharPerLine: Int = 300) {
    // Break into chunks of maxCharPerLine characters
    val chunkList = message.chunked(maxCharPerLine)
}

fun TextInputLayout.manageInputValidity(isValid: Boolean?, textError: String) {
    if (isValid == false) error = textError
    else error = null
}

fun String.noSpace() = this.replace(" ", "")

fun String.removeNonNumericalCharacters() = this.replace(Regex("""[^0-9]"""), "")

/**
 * A leading 0 or +330 is replaced by +33, so "0612345678" and "+330612345678" both give
 * "+33612345678".
 */
fun String.toPhoneNumber() =
    if (this.startsWith("0")) {
        "+33" + this.substring(1)
    } else {
        (if (this.startsWith("+330")) {
            "+33" + this.substring(4)
        } else {
            this
        }).noSpace()
    }

fun String.trimPhoneNumber() = this.replace(Regex("""[^+0-9]"""), "").trim()
