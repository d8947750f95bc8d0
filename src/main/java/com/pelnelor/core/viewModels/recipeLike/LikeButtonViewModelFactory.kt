/*
 * Shares one LikeButtonViewModel per key across callers through a lazily created companion map,
 * with a usage count in each container. A repeat request for a key raises that count and returns
 * the same model, and abolishInstance lowers it.
 */
package com.pelnelor.core.viewModels.recipeLike

import com.pelnelor.core.viewModels.factory.FactoryViewModel

class LikeButtonViewModelFactory : FactoryViewModel<LikeButtonViewModel>() {
    override fun instantiate(key: String): LikeButtonViewModel {
        if (likeButtonViewModels.keys.contains(key)) {
            likeButtonViewModels.filterKeys { it == key }.map {
                it.value.instantiation++
            }
        } else likeButtonViewModels[key] = ViewModelContainer(
            viewModel = LikeButtonViewModel().also { it.recipe = key }
        )
        return likeButtonViewModels[key]?.viewModel ?: LikeButtonViewModel()
    }

    override fun abolishInstance(key: String) {
        likeButtonViewModels[key]?.let { container ->
            container.instantiation--
            if (container.instantiation == 0) {
                container.viewModel.dispose()
                likeButtonViewModels.remove(key)
            }
        }
    }

    companion object {
        private val likeButtonViewModels by lazy {
            mutableMapOf<String, ViewModelContainer<LikeButtonViewModel>>()
        }
    }
}
