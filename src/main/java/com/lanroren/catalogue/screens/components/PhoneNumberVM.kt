package com.lanroren.catalogue.screens.components

import com.lanroren.catalogue.utils.noSpace

class PhoneNumberVM : InputTextNumFixedLengthVMImpl(
    length = 14
) {

    // Valid when it has at least 10 characters besides spaces, contains only digits, spaces or '+',
    // and is not 0606060606
    override fun isDataValid(data: String?): Boolean {
        val dataWithoutSpacesNorPlus = data?.noSpace().orEmpty()
        return when {
            data == null || dataWithoutSpacesNorPlus.length < 10 -> false
            // This check runs on the raw input, so '+' and spaces may appear anywhere.
            !data.all { it.isDigit() || it == '+' || it == ' ' } -> false
            dataWithoutSpacesNorPlus == "0606060606" -> false
            else -> true
        }
    }

    /**
     * Null input stays null.
     */
    override fun format(candData: String?): String? = candData?.formatPhoneInput()
}
