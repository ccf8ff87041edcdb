package com.dornelix.spartly.pojo.tvdetail

import com.google.gson.annotations.SerializedName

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
    @field:SerializedName("air_date") val airDate: String?,
    @field:SerializedName("episode_count") val episodeCount: String?,
    @field:SerializedName("poster_path") val posterPath: String?,
    @field:SerializedName("season_number") val seasonNumber: String?,
    @field:SerializedName("episodes") val episodes: List<Episode>?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("overview") val overview: String?,
) : Serializable
