/*
 * Shows four legal-document links in a screen with a back-arrow toolbar. onCreate inflates the
 * binding, tints and installs the chevron, sets the title and wires each link to open with a
 * string resource id. open then hands that id to openWebview. The toolbar home button finishes the
 * activity.
 */
package com.lanroren.catalogue.screens.account

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityGprdBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.extensions.openWebview

class GdprActivity : BaseActivityNoInjection() {

    /**
     * Assigned in onCreate before setToolbar reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityGprdBinding

    /**
     * color is a color resource id resolved through ContextCompat. SRC_ATOP tints only the
     * chevron's opaque pixels. If create returns null, the safe calls skip tinting but still
     * enable the up button.
     */
    private fun setToolbar(color: Int) {
        setSupportActionBar(binding.toolbar)
        val drawable = VectorDrawableCompat.create(resources, R.drawable.ic_chevron_left_black_24dp, theme)
        drawable?.setColorFilter(
                ContextCompat.getColor(this, color),
                PorterDuff.Mode.SRC_ATOP
        )
        supportActionBar?.run {
            setHomeAsUpIndicator(drawable)
            setDisplayHomeAsUpEnabled(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGprdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar(R.color.grey)
        setTitle(R.string.push_gdpr_title)


        binding.linkCGV.setOnClickListener {
            open(R.string.url_cgv)
        }

        binding.linkCGU.setOnClickListener {
            open(R.string.url_cgu)
        }

        binding.linkCGUfid.setOnClickListener {
            open(R.string.url_cgu_fid)
        }

        binding.linkCharte.setOnClickListener {
            open(R.string.url_rgpd)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the up arrow enabled in setToolbar. Finishing here returns to the
        // previous screen and consumes the event.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    /**
     * url is a string resource id, not a URL string.
     */
    fun open(url: Int) {
        openWebview(url)
    }

}
