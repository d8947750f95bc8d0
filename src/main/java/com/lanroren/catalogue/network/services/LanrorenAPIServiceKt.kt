@file:JvmName("LanrorenAPIServiceKt")

package com.lanroren.catalogue.network.services

/**
 * Same literal as the storeId defaults in LanrorenAPIService's payment calls.
 */
const val REF_STORE_ID = "REF"
