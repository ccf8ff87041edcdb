package com.dornelix.spartly.pojo.popularPeople.movies

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A person's movie or TV credits; only the cast part is read.
 */
data class CastMovies(
    @SerializedName("cast")
    val cast: List<Movie>?
) : Serializable
