/*
 * Shows strings held apart from the constructor's list: count and item lookups read resultList, so
 * the view shows only what setResultList last supplied and announced.
 */
package com.lanroren.catalogue.screens.account.useraddress

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filterable

/**
 * A null context throws here, while a null objects list becomes an empty one.
 */
class AddressesAdapter(context: Context?, resource: Int, objects: MutableList<String>?) : ArrayAdapter<String>(context!!, resource, (objects ?: mutableListOf())), Filterable {
        private var resultList: List<String> = mutableListOf<String>()

        fun setResultList(resultList: List<String>) {
            this.resultList = resultList
            notifyDataSetChanged()
        }

            override fun getCount(): Int {
                return resultList.size
            }

        override fun getItem(position: Int): String? {
            return resultList[position]
        }
    }
