/*
 * Holds a filter's values, title and id, and makes it a Parcelable so it can be passed between
 * Android components.
 */
package com.lanroren.catalogue.datamodel.product

import android.os.Parcel
import android.os.Parcelable

data class Filter(val values: MutableList<Value> = mutableListOf(), val title: String? = null, val id: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order createFromParcel reads them back, so changing one side
     * alone would misread the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(values)
        dest.writeString(title)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(source: Parcel): Filter =
            Filter(source.createTypedArrayList(Value)!!, source.readString(), source.readString())

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }
}
