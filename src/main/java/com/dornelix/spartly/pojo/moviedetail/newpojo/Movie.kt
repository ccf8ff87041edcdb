/*
 * One class holds both shapes, so a movie fills title, original_title, release_date, runtime,
 * budget and revenue. A series fills name, original_name, first_air_date, episode_run_time,
 * created_by, networks, seasons and languages instead, and the other side stays null. A reader
 * therefore chooses between title and name, or release_date and first_air_date, by the kind of
 * title. The appended parts (credits, recommendations, similar, videos, external_ids,
 * release_dates) are absent from list entries, so they are null there. vote_average is a decimal,
 * such as 7.3.
 */
package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.dornelix.spartly.pojo.popularPeople.ExternalIds
import com.dornelix.spartly.pojo.tvdetail.CreatedBy
import com.dornelix.spartly.pojo.tvdetail.Network
import com.dornelix.spartly.pojo.tvdetail.Season
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One title, movie or series, as list entries and as the detail reply with its appended parts.
 * Gson fills the fields directly, so any key missing from the JSON stays null. id is a JSON number
 * read as text. Serializable with every part, because it travels as an Intent extra.
 */
data class Movie(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("original_title")
    val originalTitle: String?,
    @SerializedName("original_name")
    val originalName: String?,
    @SerializedName("poster_path")
    val posterPath: String?,
    @SerializedName("backdrop_path")
    val backdropPath: String?,
    @SerializedName("release_date")
    val releaseDate: String?,
    @SerializedName("first_air_date")
    val firstAirDate: String?,
    @SerializedName("overview")
    val overview: String?,
    @SerializedName("original_language")
    val originalLanguage: String?,
    @SerializedName("media_type")
    val mediaType: String?,
    @SerializedName("vote_average")
    val voteAverage: Double?,
    @SerializedName("vote_count")
    val voteCount: Int?,
    @SerializedName("runtime")
    val runtime: Int?,
    // The user's own rating, present only in rated lists.
    @SerializedName("rating")
    val rating: String?,
    @SerializedName("imdb_id")
    val imdbId: String?,
    @SerializedName("homepage")
    val homepage: String?,
    @SerializedName("budget")
    val budget: Double?,
    @SerializedName("revenue")
    val revenue: Double?,
    @SerializedName("genres")
    val genres: List<Genre>?,
    @SerializedName("spoken_languages")
    val spokenLanguages: List<SpokenLanguage>?,
    @SerializedName("production_countries")
    val productionCountries: List<ProductionCountry>?,
    @SerializedName("production_companies")
    val productionCompanies: List<ProductionCompany>?,
    @SerializedName("release_dates")
    val releaseDates: ReleaseDates?,
    @SerializedName("belongs_to_collection")
    val belongsToCollection: BelongsToCollection?,
    @SerializedName("credits")
    val credits: Credits?,
    @SerializedName("recommendations")
    val recommendations: Recommendations?,
    @SerializedName("similar")
    val similar: Similar?,
    @SerializedName("videos")
    val videos: Videos?,
    @SerializedName("external_ids")
    val externalIds: ExternalIds?,
    @SerializedName("episode_run_time")
    val episodeRunTime: List<Int>?,
    @SerializedName("created_by")
    val createdBy: List<CreatedBy>?,
    @SerializedName("languages")
    val languages: List<String>?,
    @SerializedName("networks")
    val networks: List<Network>?,
    @SerializedName("seasons")
    val seasons: List<Season>?
) : Serializable {
    // Only the genre's name is read from each genres entry.
    data class Genre(
        @SerializedName("name")
        val name: String?
    ) : Serializable

    // Holds the ISO 3166-1 two-letter country code, for example "US".
    data class ProductionCountry(
        @SerializedName("iso_3166_1")
        val iso31661: String?
    ) : Serializable

    // Only the company name is read; any other keys of the entry are ignored.
    data class ProductionCompany(
        @SerializedName("name")
        val name: String?
    ) : Serializable

    // Here id is read as an Int, unlike Movie.id. For example, a collection id of 10 stays the
    // number 10, while a movie id of 550 becomes the text "550".
    data class BelongsToCollection(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("backdrop_path")
        val backdropPath: String?
    ) : Serializable
}
