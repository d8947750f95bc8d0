package com.pelnelor.core.viewModels.factory

/**
 * An abstract and generic class which automates the creation, the use and
 * the killing process of a [ViewModel] object which needs the
 * information about it's instantiation (when the method
 * [instantiate] was called and when the method
 * [abolishInstance] was called).
 *
 * - [T] is the type of the [ViewModel] object
 */
abstract class FactoryViewModel<T> {

    /**
     * Class used to keep tracked of the instantiations of a given
     * [viewModel].
     */
    data class ViewModelContainer<T>(
        /** The number of living instances of the view model property [viewModel] */
        var instantiation: Int = 1,
        val viewModel: T,
    )

    /**
     * Instantiate for the first time the ViewModel [T]
     */
    abstract fun instantiate(key : String): T

    /**
     * Release one instantiation of the [ViewModel] object corresponding to [key].
     */
    abstract fun abolishInstance(key : String)
}
