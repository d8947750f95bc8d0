/*
 * Shows label/value pairs as RecyclerView rows, one row per pair, each inflated from the
 * complementary-informations layout and filled from the pair at the same position.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R

class ProductDetailInformationsAdapter(
    context: Context,
    private val itemList: List<Pair<String, Double?>>
) : RecyclerView.Adapter<ProductDetailInformationsHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The context is kept because binding needs it to load the row background drawable.
     */
    private val mContext = context

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ProductDetailInformationsHolder, position: Int) {
        // Every other row gets the rounded background
        holder.itemView.background = if (position % 2 == 0) mContext.getDrawable(R.drawable.background_round_layout) else null
        holder.tv_label.text = itemList[position].first
        // When the value is null, the safe call passes null as the text, which leaves the field
        // empty instead of showing the word null.
        holder.tv_value.text = itemList[position].second?.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailInformationsHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.item_product_detail_complementary_informations, parent, false)
        return ProductDetailInformationsHolder(view)
    }
}
