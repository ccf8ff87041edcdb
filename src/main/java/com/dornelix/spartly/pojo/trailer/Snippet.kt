package com.dornelix.spartly.pojo.trailer

import g9.c_2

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
    @field:c_2("publishedAt") val publishedAt: String?,
    @field:c_2("channelId") val channelId: String?,
    @field:c_2("title") val title: String?,
    @field:c_2("description") val description: String?,
    @field:c_2("thumbnails") val thumbnails: Thumbnails?,
    @field:c_2("channelTitle") val channelTitle: String?,
    @field:c_2("playlistId") val playlistId: String?,
    @field:c_2("position") val position: Int?,
    @field:c_2("resourceId") val resourceId: ResourceId?
) : Serializable
