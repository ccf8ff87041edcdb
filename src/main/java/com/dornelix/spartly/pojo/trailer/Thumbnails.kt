package com.dornelix.spartly.pojo.trailer

import g9.c_2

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
    @field:c_2("default") val default: Default?,
    @field:c_2("medium") val medium: Medium?,
    @field:c_2("high") val high: High?,
    @field:c_2("standard") val standard: Standard?,
    @field:c_2("maxres") val maxres: Maxres?
): Serializable
