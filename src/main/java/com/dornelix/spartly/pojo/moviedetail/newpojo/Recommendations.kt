package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Same shape as Similar: the results list may be null.
 */
data class Recommendations(
    @SerializedName("results")
    val results: List<Movie>?
) : Serializable
