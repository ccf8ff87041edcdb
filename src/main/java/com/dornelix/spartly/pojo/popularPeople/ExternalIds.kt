package com.dornelix.spartly.pojo.popularPeople

import g9.c_2

import java.io.Serializable

/**
 * Every id may be null. id and tvrageId are Int; the others are String.
 */
data class ExternalIds(
    @c_2("id")
    val id: Int?,
    @c_2("twitter_id")
    val twitterId: String?,
    @c_2("facebook_id")
    val facebookId: String?,
    @c_2("tvrage_id")
    val tvrageId: Int?,
    @c_2("instagram_id")
    val instagramId: String?,
    @c_2("freebase_mid")
    val freebaseMid: String?,
    @c_2("imdb_id")
    val imdbId: String?,
    @c_2("freebase_id")
    val freebaseId: String?
) : Serializable
