/*
 * Models one page of a paged people listing: the page number, total result and page counts, and
 * the Result entries on that page.
 */
package com.dornelix.spartly.pojo.popularPeople

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Elements of results may themselves be null.
 */
data class PopularPeopleResults(
    @SerializedName("page")
    val page: Int?,
    @SerializedName("total_results")
    val totalResults: Int?,
    @SerializedName("total_pages")
    val totalPages: Int?,
    @SerializedName("results")
    val results: List<Result?>?
) : Serializable
