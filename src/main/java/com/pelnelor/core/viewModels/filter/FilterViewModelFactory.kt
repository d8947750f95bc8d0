/*
 * Tracks shared filter view models by key in one companion map, and disposes one only when its
 * last user releases it.
 */
package com.pelnelor.core.viewModels.filter

import com.pelnelor.core.viewModels.factory.FactoryViewModel

abstract class FilterViewModelFactory: FactoryViewModel<FilterViewModel>() {


        companion object {
            @JvmStatic
            val filterViewModels:   MutableMap<String, ViewModelContainer<FilterViewModel>> by lazy { mutableMapOf() }

        }

        override fun abolishInstance(key: String) {
            filterViewModels[key]?.let { container ->

                container.instantiation = container.instantiation - 1

                // Disposal and removal happen only when the count reaches zero; an unknown key is
                // ignored.
                if(container.instantiation == 0){
                    container.viewModel.dispose()
                    filterViewModels.remove(key)
                }

            }

        }
}
