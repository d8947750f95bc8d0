/*
 * Shows a CGV or data-protection HTML page in a webview under a title header, choosing the page
 * from the TYPE_EXTRA string. onCreate binds the views and then observes the injected view model's
 * loading flag and its one-shot actions. Those observers are attached before loadHtml is called.
 * Each action either shows the error view, displays a snackbar message, or puts the title and HTML
 * into the views.
 */
package com.lanroren.catalogue.screens.common

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.databinding.ActivityWebViewBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivityViewModel.WebviewType
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.android.ext.android.inject
import kotlinx.coroutines.cancel

class ContextualCGVWebviewActivity : BaseActivityNoInjection() {

    companion object {
        /**
         * These are the accepted TYPE_EXTRA values; any other value, or none at all, shows the
         * error view and makes no request.
         */
        const val TYPE_EXTRA = "TYPE_EXTRA"
        const val TYPE_CGV = "TYPE_CGV"
        const val TYPE_DATA_PROTECTION = "TYPE_DATA_PROTECTION"
    }

    private lateinit var binding: ActivityWebViewBinding
    private val viewModel: ContextualCGVWebviewActivityViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.headerContainer.setVisible(true)


        viewModel.loading.nonNullObserve(this) { loading ->
            binding.loader.setVisible(loading)
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            if (action == OneShotAction.DisplayErrorView) {
                binding.errorView.setVisible(true)
            } else if (action is OneShotAction.ShowError) {
                SnackBarUtils.showFPTSnackBar(this, action.message, Toast.LENGTH_SHORT)
            } else if (action is OneShotAction.LoadHtml) {
                binding.tvTitle.setTextOrGone(action.title)
                // '%' must be escaped before '#', otherwise the '%23' added for each '#' would
                // become '%2523'. For example, '50% #1' becomes '50%25 %231', so loadData reads
                // neither a stray escape nor a fragment.
                binding.webview.loadData(action.html.replace("%", "%25").replace("#", "%23"), "text/html", "UTF-8")
            }

            Unit
        }

        when (intent.getStringExtra(TYPE_EXTRA)) {
            TYPE_CGV -> {
                viewModel.loadHtml(WebviewType.CGV)
            }
            TYPE_DATA_PROTECTION -> {
                viewModel.loadHtml(WebviewType.DATA_PROTECTION)
            }
            else -> {
                binding.errorView.setVisible(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model comes from inject, so nothing clears it: its running request stops here.
        viewModel.viewModelScope.cancel()
    }
}
