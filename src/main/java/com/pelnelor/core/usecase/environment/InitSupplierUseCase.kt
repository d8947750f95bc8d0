/*
 * Fetches a supplier by id and, if it has a language, makes that language the locale for resource
 * strings. Invoke launches a coroutine on this object's own main scope and returns at once. A
 * failed fetch is only logged, and the locale stays as it was.
 */
package com.pelnelor.core.usecase.environment

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.supplier.SupplierRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.store.Environment
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Loads the supplier and sets the string locale from its language, if any.
 *
 * @param input The supplier ID.
 */
internal class InitSupplierUseCase(
    private val supplierRepository: SupplierRepository = MiamDI.supplierRepository,
    private val environment: Environment = MiamDI.environment,
) : ParameterisedUseCase<String, Unit>, CoroutineScope by MainScope() {

    private val coroutineHandler = CoroutineExceptionHandler { _, e ->
        LogHandler.error("Miam error in SetSupplierUseCase $e")
    }

    override fun invoke(input: String) {
        launch(coroutineHandler) {
            val supplier = supplierRepository.getSupplier(input)
            // If the supplier has no attributes or no language id, the current locale is kept.
            // Otherwise the global StringDesc locale changes, which affects every later string
            // lookup.
            supplier.attributes?.languageId?.let {
                StringDesc.localeType = StringDesc.LocaleType.Custom(it)
            }
        }
    }
}
