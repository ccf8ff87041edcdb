package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The component order matters: callers destructure it as (releaseDate, type). type is TMDB's
 * release type code, 1 to 6.
 */
data class ReleaseDate(
    @SerializedName("release_date")
    val releaseDate: String?,
    @SerializedName("type")
    val type: Int?
) : Serializable
