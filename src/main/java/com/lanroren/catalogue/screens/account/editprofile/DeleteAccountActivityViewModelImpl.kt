/*
 * Deletes the current user on a background coroutine and reports the outcome through LiveData.
 * Each tap launches its own IO coroutine that raises loading, calls the business model, and then
 * posts either a success action or an error action whose text comes from the error handler.
 */
package com.lanroren.catalogue.screens.account.editprofile

import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DeleteAccountActivityViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val errorHandler: ErrorHandler
) : DeleteAccountActivityViewModel() {

    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Seeds loading with false so that it already holds a value before the first tap.
     */
    init {
        loading.postValue(false)
    }

    override fun onDeleteUserTap() {
        CoroutineScope(Dispatchers.IO).launch {
            // The code runs on an IO thread, so every update goes through postValue rather than
            // setValue.
            try {
                loading.postValue(true)
                userBusinessModel.deleteUser()
                oneShotAction.postValue(OneShotAction.DisplayMessageDeletedUserSuccess)
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        errorHandler.handleError(
                            e
                        ).reason
                    )
                )
            } finally {
                // Runs after either branch, so loading goes back to false on both success and
                // failure.
                loading.postValue(false)
            }
        }
    }
}
