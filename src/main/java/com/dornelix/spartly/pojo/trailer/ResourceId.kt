package com.dornelix.spartly.pojo.trailer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing the id of a video resource.
 * @param kind Type of the resource, e.g. "youtube#video".
 * @param videoId ID of the video.
 */
data class ResourceId(
    @field:SerializedName("kind") val kind: String?,
    @field:SerializedName("videoId") val videoId: String?
) : Serializable
