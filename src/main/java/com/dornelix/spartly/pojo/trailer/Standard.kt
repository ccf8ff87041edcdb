package com.dornelix.spartly.pojo.trailer

import g9.c_2

import java.io.Serializable

/**
 * Data class representing a standard-sized thumbnail.
 * @param url URL of the standard-sized thumbnail image.
 * @param width Width of the standard-sized thumbnail image.
 * @param height Height of the standard-sized thumbnail image.
 */
data class Standard(
    @field:c_2("url") val url: String?,
    @field:c_2("width") val width: Int?,
    @field:c_2("height") val height: Int?
) : Serializable
