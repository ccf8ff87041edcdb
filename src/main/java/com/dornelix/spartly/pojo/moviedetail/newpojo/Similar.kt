/*
 * Wraps a JSON "results" array of Movie entries, left null when the key is absent.
 */
package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Similar(
    @SerializedName("results")
    val results: List<Movie>?
) : Serializable
