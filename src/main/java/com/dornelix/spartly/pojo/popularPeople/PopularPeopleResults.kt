package com.dornelix.spartly.pojo.popularPeople

import g9.c_2

import java.io.Serializable

/**
 * The paging counts may be null, and results may hold null entries.
 */
data class PopularPeopleResults(
    @c_2("page")
    val page: Int?,
    @c_2("total_results")
    val totalResults: Int?,
    @c_2("total_pages")
    val totalPages: Int?,
    @c_2("results")
    val results: List<Result?>?
) : Serializable
