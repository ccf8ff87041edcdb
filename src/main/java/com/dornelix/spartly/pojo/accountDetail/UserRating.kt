package com.dornelix.spartly.pojo.accountDetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Reply to a rating post. status_code 1 (created) or 12 (updated) means success.
 */
data class UserRating(
    @SerializedName("status_code")
    val statusCode: Int?,
    @SerializedName("status_message")
    val statusMessage: String?
) : Serializable
