/*
 * Holds the label and value text views of one information row, found once when the holder is
 * created so that binding does not search the view again.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R

class ProductDetailInformationsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tv_label: TextView = itemView.findViewById(R.id.tv_label)
    var tv_value: TextView = itemView.findViewById(R.id.tv_value)
}
