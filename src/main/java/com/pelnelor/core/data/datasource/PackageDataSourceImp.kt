/*
 * Builds a query URL on the package endpoint from Client.baseUrl and requests it through the
 * shared client. Any failure is logged and rethrown. Each decoded record is cast to Package and
 * returned in the order the response lists it.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Package
import com.pelnelor.core.model.RecordWrapper

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

/**
 * Fetch package from the POS Supplier ID
 */
class PackageDataSourceImp(
    val client : Client
) : PackageDataSource {
    /**
     * The supplier ID goes into filter[category_for]. No local sorting is done, so the result
     * keeps the server's catalog_position order.
     */
    override suspend fun getActivePackagesFromSupplierID(supplierId: String): List<Package> {
        val url = URLBuilder(Client.baseUrl).apply {
            appendPathSegments(APIEndpoint.PACKAGE.path)
            parameters.append(FILTER_PARAMETER_NAME, supplierId)
            parameters.append(USER_PREFERENCE_PARAMETER_NAME, true.toString())
            parameters.append(SORT_PARAMETER_NAME, SORT_FIELD)

            // Field selection and relationship includes come from Package, so what Package decodes
            // must match what these parameters ask the server to send.
            parameters.append(Package.fieldParameterName, Package.fields())
            parameters.append("include", Package.includedRelationships)

            //Parameters to filter out the recipes without pictures
            parameters.append(ONLY_WITH_PICTURE_RECIPE_FILTER, true.toString())
        }.buildString()

        // Every exception, whatever its type, is logged with its message and rethrown unchanged.
        // Callers therefore still see the original failure, and nothing is returned on error.
        val response = try {
            client.http.get(url).body<RecordWrapper>()
        } catch (e: RedirectResponseException) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        } catch (e: ClientRequestException) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        } catch (e: ServerResponseException) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        } catch (e: Exception) {
            LogHandler.Companion.error("Error: ${e.message}")
            throw e
        }



        val packagesList = mutableListOf<Package>()
        // The cast throws ClassCastException if the response holds a record that is not a Package.
        // An empty record list yields an empty result.
        for (item in response.toRecords()) {
            packagesList.add(item as Package)
        }

        return packagesList
    }

    companion object {
        private const val FILTER_PARAMETER_NAME: String = "filter[category_for]"
        private const val SORT_PARAMETER_NAME: String = "sort"
        private const val USER_PREFERENCE_PARAMETER_NAME: String = "filter[user_preferences]"

        private const val SORT_FIELD: String = "catalog_position"

        private const val ONLY_WITH_PICTURE_RECIPE_FILTER:String = "filter[recipes.exclude_no_picture]"
    }

}
