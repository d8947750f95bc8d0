/*
 * Shows a web page for following the delivery, inside an activity with its own toolbar. Callers
 * launch it through start with the page address. onCreate inflates the layout, sets a tinted back
 * chevron, and places a WebViewFragment for that address in the map container. It closes at once
 * when no address extra was passed. The toolbar's home button acts as back.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityDeliveryManTrackingBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.common.WebViewFragment

/**
 * The activity that holds the WebView for the delivery man tracking
 */
class DeliveryManTrackingActivity : BaseActivityNoInjection() {

    companion object {
        private const val URL_EXTRA = "URL_EXTRA"

        /**
         * Launches from any context and stores the url under URL_EXTRA, the key onCreate requires.
         */
        fun start(originContext: Context, url: String?) {
            val intent = Intent(originContext, DeliveryManTrackingActivity::class.java)
            intent.putExtra(URL_EXTRA, url)
            originContext.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityDeliveryManTrackingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDeliveryManTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.orderTrackingToolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // mutate gives this activity its own drawable state, so the color filter does not tint
            // other uses of the same chevron.
            val drawable =
                VectorDrawableCompat.create(resources, R.drawable.ic_chevron_left_black_24dp, theme)?.mutate()
            drawable?.setColorFilter(
                ContextCompat.getColor(this, R.color.lanroren),
                PorterDuff.Mode.SRC_ATOP
            )
            it.setHomeAsUpIndicator(drawable)
        }

        if (intent != null && intent.hasExtra(URL_EXTRA)) {
            val urlForDelivery = intent.getStringExtra(URL_EXTRA)

            supportFragmentManager.beginTransaction().replace(
                R.id.order_tracking_map,
                WebViewFragment.newInstance(urlForDelivery)
            ).commit()
        } else {
            // Without the extra there is nothing to load, so the screen closes rather than leave
            // the container empty.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like back and returns to the previous screen.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
