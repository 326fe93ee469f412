package com.fentatra.shortlist.event_discover.model

import domain_model.discover.City

/**
 * The cities the Discover screen offers, each with whether it is the chosen one (the city sheet's
 * radio buttons). One map is shared by every caller, so a choice made through CityAdapter is seen
 * everywhere; the first city is the one shown until the user picks another.
 */
private val cityMap: MutableMap<City, Boolean> = linkedMapOf(
        City("New York") to true,
        City("Chicago") to false,
        City("Los Angeles") to false)

fun getCityMap(): MutableMap<City, Boolean> = cityMap
