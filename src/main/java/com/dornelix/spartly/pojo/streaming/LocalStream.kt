/*
 * error and the message booleans are primitives, while message and its url and id may be null, so
 * message must be checked before its fields are read.
 */
package com.dornelix.spartly.pojo.streaming

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The streaming API's answer for one title or episode. A missing boolean key reads as false.
 */
data class LocalStream(
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: Message?
) : Serializable {
    /**
     * The Kotlin names isSpider and isAvailable take their values from the keys spider and
     * available through SerializedName.
     */
    data class Message(
        @SerializedName("url")
        val url: String?,
        @SerializedName("spider")
        val isSpider: Boolean,
        @SerializedName("available")
        val isAvailable: Boolean,
        @SerializedName("id")
        val id: String?
    ) : Serializable
}
