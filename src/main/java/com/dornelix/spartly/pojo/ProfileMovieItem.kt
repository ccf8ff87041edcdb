/*
 * Gson maps the "movie_number" and "movie_type" keys; both are kept as nullable strings, not
 * numbers.
 */
package com.dornelix.spartly.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProfileMovieItem(
    @SerializedName("movie_number")
    val movieNumber: String?,
    @SerializedName("movie_type")
    val movieType: String?
):Serializable{}
