/*
 * Posts each loading value onto the given MediatorLiveData, so calls from background threads are
 * allowed.
 */
package com.lanroren.catalogue.screens.account.orders

import androidx.lifecycle.MediatorLiveData

internal class LoadingForwarder(private val data: MediatorLiveData<Boolean>) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = data.postValue(loading)
}
