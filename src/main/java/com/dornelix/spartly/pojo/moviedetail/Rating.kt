package com.dornelix.spartly.pojo.moviedetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One OMDb rating, e.g. Source "Internet Movie Database", Value "8.8/10".
 */
data class Rating(
    @SerializedName("Source")
    val source: String?,
    @SerializedName("Value")
    val value: String?
) : Serializable
