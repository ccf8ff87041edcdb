package com.dornelix.spartly.pojo.streaming

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Reply to a streaming status update; nothing in it is read.
 */
data class StreamingPostResponse(
    @SerializedName("error")
    val error: Boolean?
) : Serializable
