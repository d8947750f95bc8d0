/*
 * Fetches the sponsor blocks that belong to one sponsor over HTTP. It builds a query URL from the
 * shared base URL and issues a GET through the injected client. It then unwraps the response
 * envelope into records and casts each record to SponsorBlock. Any exception is logged and
 * rethrown, so callers still see the failure.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.RecordWrapper
import com.pelnelor.core.model.SponsorBlock
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class SponsorBlockDataSourceImp(val client: Client) : SponsorBlockDataSource {
    override suspend fun getSponsorBlocksBySponsorId(
        sponsorId: String
    ): List<SponsorBlock> {
        try {
            val url: String = URLBuilder(Client.baseUrl).apply {
                appendPathSegments(APIEndpoint.SPONSOR_BLOCK.path)
                // The server filters by sponsor: for example, sponsorId "42" adds
                // filter[sponsor-id]=42 to the query.
                parameters.append(FILTER_SPONSOR_ID_PARAMETER, sponsorId)
                parameters.append("include", SponsorBlock.includedRelationships)
            }.buildString()
            val result = client.http.get(urlString = url)
            // Every record must be a SponsorBlock, because any other record type makes the cast
            // throw, which the last catch logs and rethrows.
            return result.body<RecordWrapper>().toRecords().map { it as SponsorBlock }
        } catch (exception: RedirectResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ClientRequestException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: ServerResponseException) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        } catch (exception: Exception) {
            LogHandler.error("Error: ${exception.message}")
            throw exception
        }
    }

    companion object {
        private const val FILTER_SPONSOR_ID_PARAMETER: String = "filter[sponsor-id]"
    }
}
