/*
 * Estimates how many records a paged response holds from the page parameters in its last link.
 */
package com.pelnelor.core.model

import io.ktor.http.Url
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray

@Serializable
data class RecordCounterWrapper(
    var links: RecordLink,
    var data: JsonElement? = null)
{
    fun getCount()
    : Int {
        // data must be a non-null JSON array here, or this line throws.
        if (data!!.jsonArray.isEmpty()) {
            return 0
        }

        val url = Url(links.last)
        val pageSize = url.parameters["page[size]"]?.toInt() ?: 0
        val pageNumber = url.parameters["page[number]"]?.toInt() ?: 0
        // page[size]=20 and page[number]=3 give 60, counting the last page as full; a missing
        // parameter gives 0.
        return pageSize * pageNumber
    }
}
