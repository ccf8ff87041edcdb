package com.dornelix.spartly.pojo.trailer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing a video snippet.
 * @param publishedAt Date and time when the video was published.
 * @param channelId ID of the channel that uploaded the video.
 * @param title Video title.
 * @param description Video description.
 * @param thumbnails Thumbnail images associated with the video.
 * @param channelTitle Title of the channel that uploaded the video.
 * @param playlistId Playlist ID (if applicable).
 * @param position Position of the video in the playlist (if applicable).
 * @param resourceId ID of the video resource.
 */
data class Snippet(
    @field:SerializedName("publishedAt") val publishedAt: String?,
    @field:SerializedName("channelId") val channelId: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("thumbnails") val thumbnails: Thumbnails?,
    @field:SerializedName("channelTitle") val channelTitle: String?,
    @field:SerializedName("playlistId") val playlistId: String?,
    @field:SerializedName("position") val position: Int?,
    @field:SerializedName("resourceId") val resourceId: ResourceId?
) : Serializable
