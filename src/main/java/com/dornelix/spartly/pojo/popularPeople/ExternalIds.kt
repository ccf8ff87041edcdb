/*
 * Collects a person's identifiers on other services from one JSON object, each field bound to its
 * key by @SerializedName.
 */
package com.dornelix.spartly.pojo.popularPeople

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * id and tvrageId are read as Int and every other identifier as a nullable String.
 */
data class ExternalIds(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("twitter_id")
    val twitterId: String?,
    @SerializedName("facebook_id")
    val facebookId: String?,
    @SerializedName("tvrage_id")
    val tvrageId: Int?,
    @SerializedName("instagram_id")
    val instagramId: String?,
    @SerializedName("freebase_mid")
    val freebaseMid: String?,
    @SerializedName("imdb_id")
    val imdbId: String?,
    @SerializedName("freebase_id")
    val freebaseId: String?
) : Serializable
