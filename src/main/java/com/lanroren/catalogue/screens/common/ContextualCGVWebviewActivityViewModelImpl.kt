/*
 * Fetches the published CMS entry for the asked WebviewType on the IO dispatcher and reports
 * through the two LiveData fields. loading goes true before the request and false after it,
 * whatever the outcome. oneShotAction gets LoadHtml, DisplayErrorView or ShowError.
 */
package com.lanroren.catalogue.screens.common

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.network.services.DatahubAPIService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the published CMS document of the asked type (terms of sale or data protection).
 */
class ContextualCGVWebviewActivityViewModelImpl(
    private val datahubAPIService: DatahubAPIService,
    private val applicationContext: Context
) : ContextualCGVWebviewActivityViewModel() {

    override val loading = MutableLiveData<Boolean>()
    override val oneShotAction = MutableLiveData<OneShotAction>()

    override fun loadHtml(type: WebviewType) {
        // The when is exhaustive over WebviewType, so a new type will not compile until it gets
        // its CMS key here.
        val cmsType = when (type) {
            WebviewType.CGV -> "cgv"
            WebviewType.DATA_PROTECTION -> "data_protection"
        }
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only entries with non-empty content count; when several published entries
                // qualify, the first in the returned order wins.
                val document = datahubAPIService.getDatahubCGV(
                    filter = "type eq '$cmsType' and published eq true",
                    orderBy = null,
                    userKey = null
                ).firstOrNull { !it.data?.content.isNullOrEmpty() }
                // No published document: the error view replaces the page.
                if (document == null) {
                    oneShotAction.postValue(OneShotAction.DisplayErrorView)
                } else {
                    oneShotAction.postValue(OneShotAction.LoadHtml(document.title, document.data?.content.orEmpty()))
                }
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(
                    OneShotAction.ShowError(applicationContext.getString(R.string.unknown_error_message))
                )
            } finally {
                // Both flags use postValue because this block runs off the main thread.
                loading.postValue(false)
            }
        }
    }
}
