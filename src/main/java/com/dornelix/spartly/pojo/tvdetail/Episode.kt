package com.dornelix.spartly.pojo.tvdetail

import g9.c_2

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
    @field:c_2("air_date") val airDate: String?,
    @field:c_2("episode_number") val episodeNumber: String?,
    @field:c_2("name") val name: String?,
    @field:c_2("overview") val overview: String?,
    @field:c_2("still_path") val stillPath: String?,
    @field:c_2("vote_average") val voteAverage: Double?
) : Serializable
