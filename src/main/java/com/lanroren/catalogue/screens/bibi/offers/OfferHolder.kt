/*
 * Base RecyclerView holder for offer cells. It inflates the given layout against the parent
 * without attaching it, and RecyclerView attaches the view later. Subclasses fill the cell by
 * overriding bindOffer, whose select and activate callbacks are optional and default to null.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanroren.catalogue.datamodel.fidelity.Offer

abstract class OfferHolder(parent:ViewGroup, @LayoutRes layoutId: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {

        /**
         * The default does nothing, so a subclass that does not override it leaves its layout
         * unbound.
         */
        open fun bindOffer(
                offer: Offer?,
                onSelectOffer: ((offerId: String) -> Unit)? = null,
                onActivateOffer: ((offerId: String, offerLocation: Point) -> Unit)? = null
        ) {

        }

        /**
         * Makes the cell span every column, but only under a StaggeredGridLayoutManager; with any
         * other layout params it does nothing.
         */
        fun setFullSpan() {
                (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                        it.isFullSpan = true
                        // Assigning the params back requests a new layout, so the full-span change
                        // takes effect.
                        itemView.layoutParams = it
                }
        }
}
