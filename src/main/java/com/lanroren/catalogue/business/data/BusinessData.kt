package com.lanroren.catalogue.business.data

import androidx.lifecycle.MutableLiveData

/**
 * Permet d'obtenir la valeur d'un LiveData de façon synchrone
 */
class BusinessData<D> : MutableLiveData<D>() {

    /**
     * Holds the latest value at once, so getValue sees a posted value before LiveData dispatches
     * it.
     */
    private var liveValue: D? = null

    override fun getValue(): D? = liveValue

    override fun setValue(value: D?) {
        liveValue = value
        super.setValue(value)
    }

    override fun postValue(value: D?) {
        liveValue = value
        super.postValue(value)
    }
}
