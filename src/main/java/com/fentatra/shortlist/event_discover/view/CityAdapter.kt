/*
 * Lists city names, each row showing a name and a radio button whose state is read from and
 * written to the map returned by getCityMap. Names are copied and sorted once at construction, so
 * positions index that sorted list, while checked flags stay in the map, matched by key name
 * against the row text.
 */
package com.fentatra.shortlist.event_discover.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView

import com.squareup.moshi.Moshi
import com.fentatra.shortlist.R
import com.fentatra.shortlist.event_discover.model.getCityMap

class CityAdapter(
        val context: Context,
        val moshi: Moshi) : BaseAdapter() {

    val cities = ArrayList<String>()

    init {
        getCityMap().keys.toList().forEach {
            cities.add(it.name)
        }
        // Sorting makes rows alphabetical instead of following map iteration order.
        cities.sort()
    }

    override fun getCount(): Int = cities.size

    override fun getItem(position: Int): String = cities[position]

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View? {
        // A new row is inflated on every call rather than reusing view, which the lint suppression
        // above allows.
        val v = LayoutInflater.from(context).inflate(R.layout.item_city, viewGroup, false)

        val cityText = v?.findViewById<TextView>(R.id.tv_city_name)!!
        val radio = v?.findViewById<RadioButton>(R.id.rb_city)!!

        cityText.text = getItem(position)
        radio.isChecked = isChecked(cityText.text.toString())
        return v
    }

    fun setChecked(city: String, checked: Boolean) {
        getCityMap().forEach {
            // Every key whose name equals city gets the flag, so keys sharing a name change
            // together.
            if (it.key.name == city) getCityMap().put(it.key, checked)
        }
    }

    /**
     * The last matching key in iteration order decides the result; false when no key matches or
     * its value is null.
     */
    fun isChecked(city: String): Boolean {
        var checked = false
        getCityMap().forEach {
            if (it.key.name == city) {
                val value = getCityMap()[it.key]
                if (value != null) checked = value
            }
        }
        return checked
    }

}
