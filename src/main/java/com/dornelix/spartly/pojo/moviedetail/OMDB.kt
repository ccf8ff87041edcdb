package com.dornelix.spartly.pojo.moviedetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * OMDb keys are PascalCase. Ratings is read by position: IMDb, Rotten Tomatoes, Metacritic.
 */
data class OMDB(
    @SerializedName("Ratings")
    val ratings: List<Rating>?
) : Serializable
