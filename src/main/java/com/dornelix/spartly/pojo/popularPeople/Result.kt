package com.dornelix.spartly.pojo.popularPeople

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie

import g9.c_2

import java.io.Serializable

/**
 * knownFor uses Movie, which must also be Serializable. Both the list and its entries may be null.
 */
data class Result(
    @c_2("popularity")
    val popularity: Double?,
    @c_2("id")
    val id: Int?,
    @c_2("profile_path")
    val profilePath: String?,
    @c_2("name")
    val name: String?,
    @c_2("known_for")
    val knownFor: List<Movie?>?,
    @c_2("adult")
    val adult: Boolean?
) : Serializable
