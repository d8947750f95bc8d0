/*
 * Builds a new yyyyMMdd SimpleDateFormat in the default locale on every call, so callers never
 * share one formatter instance.
 */
package com.lanroren.catalogue.business

import java.text.SimpleDateFormat
import java.util.Locale

internal class DateFormatFactory : () -> SimpleDateFormat {
    companion object {
        val DATE_FORMAT_FACTORY = DateFormatFactory()
    }

    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
}
