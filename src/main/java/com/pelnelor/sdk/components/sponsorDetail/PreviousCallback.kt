/*
 * Calling this object runs the current detail.previous, read anew on each call.
 */
package com.pelnelor.sdk.components.sponsorDetail

internal class PreviousCallback(private val detail: SponsorDetail): () -> Unit {
    override fun invoke() = detail.previous.invoke()
}
