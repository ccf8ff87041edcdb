package com.dornelix.spartly.pojo.trailer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing a thumbnail of size "default".
 * @param url URL of the thumbnail image.
 * @param width Width of the thumbnail image.
 * @param height Height of the thumbnail image.
 */
data class Default(
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("width") val width: Int?,
    @field:SerializedName("height") val height: Int?
) : Serializable
