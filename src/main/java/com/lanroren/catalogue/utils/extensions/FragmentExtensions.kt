package com.lanroren.catalogue.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

object FragmentExtensions {
    const val RESULT_OK = "RESULT_OK"
}

/**
 * Return a lazy delegate to access your ViewModel. The ViewModel will be retrieved from the ViewModelStoreOwner given by [ownerProducer]
 *
 * @param qualifier - Koin bean qualifier name
 * @param ownerProducer - provide the ViewModelStoreOwner. The default is the parent fragment, or the activity when there is none
 * @param extrasProducer - provide the CreationExtras. The default is the fragment's defaultViewModelCreationExtras
 * @param parameters - define any parameters to pass to your ViewModel
 *
 */
@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> Fragment.parentViewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { parentFragment ?: requireActivity() },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: (() -> ParametersHolder)? = null
): Lazy<T> = lazy {
    // Runs on first access of the delegate, not at declaration, so the fragment must be attached
    // by then; the default owner calls requireActivity, which throws otherwise. Instances live in
    // the owner's store, so fragments with the same parent share one ViewModel.
    resolveViewModel(
        T::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke()
            ?: defaultViewModelCreationExtras, qualifier, getKoinScope(), parameters
    )
}
