/*
 * Formats a nullable Double as a two-decimal euro string, or empty for null.
 */
package com.lanroren.catalogue.utils.extensions

import java.util.Locale

fun Double?.toEuroCents() = this?.let { String.format(Locale.getDefault(), "%.2f€", this) } ?: ""
