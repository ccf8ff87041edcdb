package com.dornelix.spartly.pojo.trailer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing a standard-sized thumbnail.
 * @param url URL of the standard-sized thumbnail image.
 * @param width Width of the standard-sized thumbnail image.
 * @param height Height of the standard-sized thumbnail image.
 */
data class Standard(
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("width") val width: Int?,
    @field:SerializedName("height") val height: Int?
) : Serializable
