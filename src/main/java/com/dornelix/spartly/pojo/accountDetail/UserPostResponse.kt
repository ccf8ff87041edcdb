package com.dornelix.spartly.pojo.accountDetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Reply to a watchlist or favourite change; status_message is shown to the user.
 */
data class UserPostResponse(
    @SerializedName("status_code")
    val statusCode: Int?,
    @SerializedName("status_message")
    val statusMessage: String?
) : Serializable
