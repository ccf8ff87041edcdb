package com.dornelix.spartly.pojo.moviedetail.collection

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable because it travels as an Intent extra, parts included.
 */
data class Collection(
    @SerializedName("name")
    val name: String?,
    @SerializedName("overview")
    val overview: String?,
    @SerializedName("backdrop_path")
    val backdropPath: String?,
    @SerializedName("parts")
    val parts: List<Movie>?
) : Serializable
