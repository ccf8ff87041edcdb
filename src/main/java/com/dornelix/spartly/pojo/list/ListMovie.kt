/*
 * Maps a JSON list response onto one Kotlin object through Gson: each property is bound to its
 * snake_case key by @SerializedName, and the results array becomes a list of Movie objects held
 * alongside the list's own metadata and paging counters.
 */
package com.dornelix.spartly.pojo.list

import com.google.gson.annotations.SerializedName
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie
import com.dornelix.spartly.pojo.tvdetail.CreatedBy

/**
 * Every property is nullable, so a key missing from the JSON is left null instead of failing. The
 * paging values page, totalPages and totalResults are read as given, with no check that they agree
 * with the size of results.
 */
data class ListMovie(
    @SerializedName("iso_639_1")
    val iso6391: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("page")
    val page: Int?,
    @SerializedName("iso_3166_1")
    val iso31661: String?,
    @SerializedName("total_results")
    val totalResults: Int?,
    @SerializedName("revenue")
    val revenue: String?,
    @SerializedName("total_pages")
    val totalPages: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("public")
    val isPublic: Boolean?,
    @SerializedName("sort_by")
    val sortBy: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("backdrop_path")
    val backdropPath: String?,
    @SerializedName("results")
    val results: List<Movie>?,
    @SerializedName("average_rating")
    val averageRating: Double?,
    @SerializedName("runtime")
    val runtime: Int?,
    @SerializedName("created_by")
    val createdBy: CreatedBy?,
    @SerializedName("poster_path")
    val posterPath: String?
)
