package com.dornelix.spartly.pojo.trailer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing thumbnail images.
 * @param default Default thumbnail image.
 * @param medium Medium-sized thumbnail image.
 * @param high High-resolution thumbnail image.
 * @param standard Standard-sized thumbnail image.
 * @param maxres Maximum resolution thumbnail image.
 */
data class Thumbnails(
    @field:SerializedName("default") val default: Default?,
    @field:SerializedName("medium") val medium: Medium?,
    @field:SerializedName("high") val high: High?,
    @field:SerializedName("standard") val standard: Standard?,
    @field:SerializedName("maxres") val maxres: Maxres?
): Serializable
