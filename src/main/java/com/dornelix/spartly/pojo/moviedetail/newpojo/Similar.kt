package com.dornelix.spartly.pojo.moviedetail.newpojo

import g9.c_2

import java.io.Serializable

/**
 * Movie must also be Serializable, or serializing this object fails.
 */
data class Similar(
    @c_2("results")
    val results: List<Movie>?
) : Serializable
