package com.dornelix.spartly.pojo.tvdetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing an episode of a TV show.
 * @param airDate Air date of the episode.
 * @param episodeNumber Episode number.
 * @param name Name of the episode.
 * @param overview Overview of the episode.
 * @param stillPath Path to the still image of the episode.
 * @param voteAverage Average vote score for the episode.
 */
data class Episode(
    @field:SerializedName("air_date") val airDate: String?,
    @field:SerializedName("episode_number") val episodeNumber: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("overview") val overview: String?,
    @field:SerializedName("still_path") val stillPath: String?,
    @field:SerializedName("vote_average") val voteAverage: Double?
) : Serializable
