package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Either list may be null when the reply has no credits part.
 */
data class Credits(
    @SerializedName("cast")
    val cast: List<Cast>?,
    @SerializedName("crew")
    val crew: List<Crew>?
) : Serializable
