package com.dornelix.spartly.pojo.moviedetail.newpojo

import g9.c_2

import java.io.Serializable

/**
 * The releaseDates list may be null, but its entries are non-null.
 */
data class ReleaseResult(
    @c_2("iso_3166_1")
    val iso31661: String?,
    @c_2("release_dates")
    val releaseDates: List<ReleaseDate>?
) : Serializable
