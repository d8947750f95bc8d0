/*
 * Turns the supplier's active packages into catalog categories and passes them to the caller's
 * callback. Invoke launches a coroutine on this object's own main scope, reads the supplier id
 * from the environment, fetches packages from the repository, maps each one to an id and title,
 * and then calls the callback. Any failure is only logged by the handler, and the callback is not
 * called in that case.
 */
package com.pelnelor.core.usecase.environment

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.package_.PackageRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.CatalogCategory
import com.pelnelor.core.store.Environment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class GetCatalogCategoriesUseCase(
    private val environment: Environment = MiamDI.environment,
    private val packageRepository: PackageRepository = MiamDI.packageRepository,
) : ParameterisedUseCase<(List<CatalogCategory>) -> Unit, Unit>,
    CoroutineScope by MainScope() {

    private val coroutineHandler = CoroutineExceptionHandler { _, e ->
        LogHandler.error("Miam error in GetCatalogCategoriesUseCase $e")
    }

    override fun invoke(input: (List<CatalogCategory>) -> Unit) {
        launch(coroutineHandler) {
            val packages = packageRepository.getActivePackageForRetailer(environment.supplierId)
            val categories = packages.map { pack ->
                CatalogCategory(
                    pack.id,
                    pack.attributes?.title.orEmpty()
                )
            }
            input.invoke(categories)
        }
    }
}
