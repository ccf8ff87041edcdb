/*
 * Gson maps the JSON "results" array of release entries onto this holder.
 */
package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both the list and its elements are nullable.
 */
data class ReleaseDates(
    @SerializedName("results")
    val results: List<ReleaseResult?>?
) : Serializable
