/*
 * Wraps a store marker for the Maps clustering library: the position comes from latLng, while
 * title, snippet and z-index are all left null.
 */
package com.lanroren.catalogue.screens.delivery

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class ClusterStoreItem(
    val id: String,
    val latLng: LatLng,
    val drawable: Int,
    val onClusterTap: () -> Unit
) :
    ClusterItem {

    override fun getPosition(): LatLng = latLng
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
