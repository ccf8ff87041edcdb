/*
 * Describes one person in the listing, and its known_for list reuses the Movie type from the
 * movie-detail package.
 */
package com.dornelix.spartly.pojo.popularPeople

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable and knownFor may hold null entries, so each value needs a null check
 * before use.
 */
data class Result(
    @SerializedName("popularity")
    val popularity: Double?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("profile_path")
    val profilePath: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("known_for")
    val knownFor: List<Movie?>?,
    @SerializedName("adult")
    val adult: Boolean?
) : Serializable
