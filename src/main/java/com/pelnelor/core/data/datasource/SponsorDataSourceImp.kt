/*
 * Loads one sponsor by its identifier with an HTTP GET on the sponsor endpoint and unwraps the
 * response envelope into a single record. Failures of any kind are logged and rethrown unchanged.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.RecordWrapper
import com.pelnelor.core.model.Sponsor
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

class SponsorDataSourceImp(private val client: Client) : SponsorDataSource {
    override suspend fun getSponsorById(sponsorId: String): Sponsor {
        try {
            val url: String = URLBuilder(Client.baseUrl).apply {
                // The identifier becomes a path segment after the endpoint path rather than a
                // query parameter.
                appendPathSegments(APIEndpoint.SPONSOR.path, sponsorId)
            }.buildString()
            val result = client.http.get(urlString = url)
            // The cast throws if the envelope's record is not a Sponsor.
            return result.body<RecordWrapper>().toRecord() as Sponsor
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
}
