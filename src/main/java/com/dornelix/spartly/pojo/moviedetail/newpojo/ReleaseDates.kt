package com.dornelix.spartly.pojo.moviedetail.newpojo

import g9.c_2

import java.io.Serializable

/**
 * Both the results list and each of its entries may be null.
 */
data class ReleaseDates(
    @c_2("results")
    val results: List<ReleaseResult?>?
) : Serializable
