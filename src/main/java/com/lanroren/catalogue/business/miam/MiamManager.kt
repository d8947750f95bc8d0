/*
 * Declares what a manager must provide: activation state as LiveData, initialisation driven by a
 * remote-config flag, unwanted-category checks, and hooks for catalogue, recipe, favourite and
 * cart events. Being a KoinComponent lets implementations resolve dependencies through Koin.
 */
package com.lanroren.catalogue.business.miam

import android.net.Uri
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.network.services.UnwantedMiamCategory
import org.koin.core.component.KoinComponent

abstract class MiamManager : KoinComponent {
    abstract fun updateProfilingAllowed(isAllowed: Boolean)

    abstract fun isMiamActivated(): LiveData<Boolean>

    abstract fun setInitCallback(callback: () -> Unit)

    abstract fun initMiam(isMiamRemoteConfigActivated: Boolean)

    abstract val unwantedMiamCategory: ManagedData<List<UnwantedMiamCategory>>

    abstract fun hasUnwantedCategories(categoryIdsToCheck: List<String>): Boolean

    abstract fun onUserOpenCatalog(uriToSend: Uri?)

    abstract fun onRecipeClicked(recipeName: String, recipeId: String)

    /**
     * The purchase step arrives as a lambda, so the implementation decides when to run it.
     */
    abstract fun onRecipeBuyTap(buy: () -> Unit)

    abstract fun onFavoriteClicked()

    abstract fun onFavoriteRecipesTabClicked()

    abstract fun onCartValidated(totalAmount: Double)
    abstract fun clearCart()
}
