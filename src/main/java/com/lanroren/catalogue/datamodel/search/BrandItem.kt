/*
 * Gson reads a JSON object's type string and buckets array into this mutable brand facet.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class BrandItem(
    /**
     * The type
     */
    @SerializedName("type")
    var type: String,

    /**
     * The bucket
     */
    @SerializedName("buckets")
    var bucket: ArrayList<BucketKey>
)
