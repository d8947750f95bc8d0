/*
 * Contract for app-wide data: a synchronous read of cached global parameters, plus observable
 * global parameters and the homepage image.
 */
package com.lanroren.catalogue.business.applicative

import androidx.lifecycle.LiveData
import com.lanroren.catalogue.datamodel.mentoring.GlobalParametersResponse
import com.lanroren.catalogue.network.services.DatahubMainImage

interface ApplicativeBusinessModel {

    fun getCachedGlobalParameters() : GlobalParametersResponse?

    val globalParameters : LiveData<GlobalParametersResponse>
    val homepageImage : LiveData<DatahubMainImage>

}
