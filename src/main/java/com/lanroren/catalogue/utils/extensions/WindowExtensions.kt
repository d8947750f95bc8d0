package com.lanroren.catalogue.utils.extensions

import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * Useful method to force set status bar color when we need to.
 * Add needed flags
 */
fun Window.forceSetStatusBarColor(@ColorInt color: Int) {
    // The status bar color is drawn only with this flag set and translucency cleared.
    this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    this.statusBarColor = color
}
