/*
 * Shows the web page for the URL in the launch intent, with an optional title header, and finishes
 * with a result for the caller. The activity is given to CheckoutWebViewClient as its
 * PaymentResultListener, so onSuccess and onError set RESULT_OK or an error code before finishing.
 */
package com.lanroren.catalogue.screens.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanroren.catalogue.databinding.ActivityWebViewBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection

class WebViewActivity : BaseActivityNoInjection(), CheckoutWebViewClient.PaymentResultListener {
    private lateinit var binding: ActivityWebViewBinding


    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string rather than null, so loadUrl always receives a
        // String.
        val url = intent.getStringExtra(URL_EXTRA).orEmpty()
        val title = intent.getStringExtra(HEADER_TITLE)

        // The header appears only for a non-empty title; its close button finishes without setting
        // a result, which leaves Android's default RESULT_CANCELED.
        if (!title.isNullOrEmpty()) {
            binding.headerContainer.visibility = View.VISIBLE
            binding.ivClose.setOnClickListener {
                finish()
            }
            binding.tvTitle.text = title
        } else
            binding.headerContainer.visibility = View.GONE



        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = CheckoutWebViewClient(this, this)

        binding.webview.loadUrl(url)
    }

    override fun onError() {
        setResult(RESULT_ERROR)
        finish()
    }

    override fun onSuccess() {
        // Returns the launching intent, so the caller gets back the same URL_EXTRA and
        // HEADER_TITLE extras.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val URL_EXTRA = "URL_EXTRA"
        const val HEADER_TITLE = "HEADER_TITLE"
        /**
         * RESULT_FIRST_USER keeps the error code apart from RESULT_OK and RESULT_CANCELED.
         */
        private const val RESULT_ERROR = Activity.RESULT_FIRST_USER

        fun newIntent(context: Context?, url: String?, title: String?): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL_EXTRA, url)
            intent.putExtra(HEADER_TITLE, title)
            return intent
        }
    }
}
