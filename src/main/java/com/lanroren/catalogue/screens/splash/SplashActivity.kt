/*
 * Acts only as a relay: on create it asks the view model to fetch startup data, and on resume it
 * forwards its launching intent's data, action and extras to the home screen, then finishes.
 */
package com.lanroren.catalogue.screens.splash

import android.content.Intent
import android.os.Bundle
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.home.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivityNoInjection() {
    private val viewModel: SplashActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchData()
    }

    override fun onResume() {
        super.onResume()
        val intent = Intent(this, HomeActivity::class.java)
        intent.data = this.intent.data
        // The `also` block runs after the old action is read, so the new intent gets the original
        // action while this intent's action is cleared.
        intent.action = this.intent.action.also { this.intent.action = null }
        this.intent.extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }
}
