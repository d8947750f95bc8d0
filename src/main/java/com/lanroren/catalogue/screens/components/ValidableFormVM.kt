/*
 * Builds LiveData flags that say whether form inputs are valid, and formats phone number input.
 */
package com.lanroren.catalogue.screens.components

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MediatorLiveData
import com.lanroren.catalogue.utils.trimPhoneNumber
import java.util.Locale

fun allValid(formStates: List<InputVM>): MediatorLiveData<Boolean> {
    val formValid = MediatorLiveData<Boolean>()
    formStates.forEach { inp ->
        formValid.addSource(inp.state) { formValid.emitIfCan(formStates) }
    }
    return formValid
}

private fun MediatorLiveData<Boolean>.emitIfCan(inputStates: List<InputVM>) {
    // Un seul postValue : TRUE si tous les inputs de la liste sont valides
    postValue(inputStates.map { it.state.value }.all { it != null && it.isValid })
}

fun valid(inp: InputVM): MediatorLiveData<Boolean>{
    return allValid(listOf(inp))
}

fun String.formatPhoneInput(): String {
    val trim = trimPhoneNumber()
    // Falls back to the untrimmed original string when formatting returns null.
    return PhoneNumberUtils.formatNumber(trim, Locale.getDefault().country) ?: this
}
