/*
 * No-argument callback that runs the fragment's advantage MotionLayout transition to its end
 * state.
 */
package com.lanroren.catalogue.screens.bibi.offers

class TransitionToEndAction(private val fragment: BibiAdvantagesFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.bibiAdvantageMotionLayout.transitionToEnd()
    }
}
