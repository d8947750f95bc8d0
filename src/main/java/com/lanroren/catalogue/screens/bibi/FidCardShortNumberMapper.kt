/*
 * Turns the profile output into its short fidelity card number, through one shared function
 * object.
 */
package com.lanroren.catalogue.screens.bibi

import com.lanroren.catalogue.datamodel.auth.me.MeOutput

class FidCardShortNumberMapper private constructor() : (MeOutput) -> String {
    override fun invoke(output: MeOutput): String {
        // Gives an empty string when there is no fidelity card.
        return output.fidelityCard?.shortFid ?: ""
    }

    companion object {
        val instance = FidCardShortNumberMapper()
    }
}
