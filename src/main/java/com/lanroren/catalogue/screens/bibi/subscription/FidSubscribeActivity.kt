/*
 * Hosts the fidelity subscription screen: it inflates its layout, wires the back arrow to
 * finish(), then places a FidelitySubscribeFragment in the frame layout.
 */
package com.lanroren.catalogue.screens.bibi.subscription

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.databinding.ActivityFidSubscribeBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import timber.log.Timber

class FidSubscribeActivity : BaseActivityNoInjection() {

    private lateinit var binding: ActivityFidSubscribeBinding

    /**
     * Replaces whatever fragment is in the frame with the given one, so binding must be set first
     * because the container id comes from it.
     */
    private fun setFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(binding.frameLayout.id, fragment)
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFidSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        try {
            setFragment(FidelitySubscribeFragment())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
