package com.dornelix.spartly.pojo.accountDetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JSON body {media_type, media_id, watchlist}; sent with watchlist false to remove a title.
 */
data class WatchlistDeleteRequest(
    @SerializedName("media_type")
    val mediaType: String?,
    @SerializedName("media_id")
    val mediaId: String?,
    @SerializedName("watchlist")
    val watchlist: Boolean?
) : Serializable
