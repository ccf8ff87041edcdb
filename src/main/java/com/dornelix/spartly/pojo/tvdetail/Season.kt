package com.dornelix.spartly.pojo.tvdetail

import g9.c_2

import java.io.Serializable

/**
 * Data class representing a season of a TV show.
 * @param airDate Air date of the season.
 * @param episodeCount Number of episodes in the season.
 * @param posterPath Path to the poster image of the season.
 * @param seasonNumber Season number.
 * @param episodes List of episodes in the season.
 * @param name Name of the season.
 * @param overview Overview of the season.
 */
data class Season(
    @field:c_2("air_date") val airDate: String?,
    @field:c_2("episode_count") val episodeCount: String?,
    @field:c_2("poster_path") val posterPath: String?,
    @field:c_2("season_number") val seasonNumber: String?,
    @field:c_2("episodes") val episodes: List<Episode>?,
    @field:c_2("name") val name: String?,
    @field:c_2("overview") val overview: String?,
) : Serializable
