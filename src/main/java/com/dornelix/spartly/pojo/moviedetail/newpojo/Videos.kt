package com.dornelix.spartly.pojo.moviedetail.newpojo

import g9.c_2

import java.io.Serializable

/**
 * Only the results list may be null; its entries are non-null.
 */
data class Videos(
    @c_2("results")
    val results: List<VideoResult>?
) : Serializable
