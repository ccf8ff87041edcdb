package com.dornelix.spartly.pojo.accountDetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JSON body {media_type, media_id, favorite}; sent with favorite false to remove a title.
 */
data class FavouriteDeleteRequest(
    @SerializedName("media_type")
    val mediaType: String?,
    @SerializedName("media_id")
    val mediaId: String?,
    @SerializedName("favorite")
    val favorite: Boolean?
) : Serializable
