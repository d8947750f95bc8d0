/*
 * Shows a URL from its arguments in a WebView with JavaScript enabled; newInstance stores the URL
 * and onViewCreated reads it back once the view binding exists.
 */
package com.lanroren.catalogue.screens.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.databinding.FragmentWebviewBinding
import androidx.core.os.bundleOf

class WebViewFragment : Fragment() {

    private var _binding: FragmentWebviewBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that span throws NullPointerException.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here keeps it from holding
        // references to a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or a null URL, nothing loads and JavaScript stays at its default.
        val url: String? = arguments?.getString(URL_EXTRA)

        url?.let {
            binding.webview.settings.javaScriptEnabled = true
            binding.webview.loadUrl(it)
        }
    }

    companion object {
        /**
         * Same key text as WebViewActivity.URL_EXTRA, but a separate constant read only from this
         * fragment's own arguments.
         */
        const val URL_EXTRA = "URL_EXTRA"

        @JvmStatic
        fun newInstance(url: String?) =
            WebViewFragment().apply {
                // Bundle holding the URL under URL_EXTRA
                arguments = bundleOf(URL_EXTRA to url)
            }
    }
}
