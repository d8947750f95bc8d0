/*
 * Clears the mentor code on the business model at once, then calls LoginTracker.track in a new
 * coroutine on the IO dispatcher.
 */
package com.lanroren.catalogue.business

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearMentorCodeAction(private val businessModel: UserBusinessModelImpl) : () -> Unit {
    override fun invoke() {
        businessModel.mentorCode = null
        CoroutineScope(Dispatchers.IO).launch {
            LoginTracker(businessModel).track()
        }
    }
}
