/*
 * Shows the list's error panel when an ErrorView is given and hides it for null, filling the
 * panel's image and label only in the non-null case.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.utils.extensions.setVisible

class ErrorViewRenderer(val fragment: ReferenceStoreListFragment) :
    Function1<ReferenceStoreFragmentViewModel.ErrorView?, Unit> {
    override fun invoke(errorView: ReferenceStoreFragmentViewModel.ErrorView?) {
        fragment.binding.listErrorview.setVisible(errorView != null)
        errorView?.let {
            fragment.binding.ivError.setImageDrawable(errorView.image)
            fragment.binding.tvErrorLabel.text = errorView.label
        }
    }

}
