/*
 * Gson fills results from the JSON "results" array and totalResults from "total_results"; either
 * stays null when its key is absent.
 */
package com.dornelix.spartly.pojo

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MovieItem (
    @SerializedName("results")
    val results: List<Movie>?,
    @SerializedName("total_results")
    val totalResults: Int?
): Serializable{}
