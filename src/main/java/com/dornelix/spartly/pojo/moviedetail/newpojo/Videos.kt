/*
 * Holds the "results" array of VideoResult entries, and the list itself may be null.
 */
package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Videos(
    @SerializedName("results")
    val results: List<VideoResult>?
) : Serializable
