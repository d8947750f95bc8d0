/*
 * Holds an optional id and name pair that Android can pass between components as a Parcelable,
 * written and read as two strings.
 */
package com.lanroren.catalogue.datamodel.product

import android.os.Parcel
import android.os.Parcelable

data class Value(

    /**
     * The identifier of the value
     */
    val id: String? = null,

    /**
     * The name of the value
     */
    val name: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Value> {
        /**
         * Reads id then name, matching the write order above; swapping either side would swap the
         * two fields.
         */
        override fun createFromParcel(source: Parcel): Value = Value(source.readString(), source.readString())

        override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
    }
}
