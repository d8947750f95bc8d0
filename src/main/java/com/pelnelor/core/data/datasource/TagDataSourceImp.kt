/*
 * Fetches tags from the API's tags endpoint. Each public method builds a URL from Client.baseUrl
 * with URLBuilder and hands it to fetchRecordWrapper, which performs a GET and decodes the
 * response as a RecordWrapper. The method then unwraps one or many records and casts them to Tag.
 * Errors are logged through LogHandler and rethrown unchanged, so callers still receive the
 * original exception.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.RecordWrapper
import com.pelnelor.core.model.Tag
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class TagDataSourceImp(val client: Client) : TagDataSource {

    override suspend fun autocompleteTag(searchStr: String): List<Tag> {
        val url = URLBuilder(Client.baseUrl).apply {
            // By default, appendPathSegments splits each component on slashes, so a searchStr of
            // "a/b" becomes two path segments after autocomplete rather than one.
            appendPathSegments(APIEndpoint.TAGS.path, AUTOCOMPLETE, searchStr)
        }.buildString()
        // The cast throws ClassCastException if any record decodes to something other than a Tag.
        return fetchRecordWrapper(url).toRecords().map { it as Tag }
    }

    override suspend fun getTagById(id: String): Tag {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.TAGS.path, id)
        }.buildString()
        return fetchRecordWrapper(url).toRecord() as Tag
    }

    override suspend fun getTags(filters: Map<String, String>): List<Tag> {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.TAGS.path)
            for (entry in filters.entries) {
                // Each entry becomes a bracketed query key, so the filter {"name": "veg"} adds the
                // parameter filter[name]=veg.
                parameters.append("filter[${entry.key}]", entry.value)
            }
        }.buildString()
        return fetchRecordWrapper(url).toRecords().map { it as Tag }
    }

    // Performs the GET request; each failure is logged and then rethrown
    private suspend fun fetchRecordWrapper(url: String): RecordWrapper =
        try {
            client.http.get(url).body<RecordWrapper>()
        } catch (e: RedirectResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.error("Error: ${e.message}")
            throw e
        }

    companion object {
        private const val AUTOCOMPLETE = "autocomplete"
    }
}
