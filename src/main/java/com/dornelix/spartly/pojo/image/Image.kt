/*
 * Gson fills both lists with ImageFile entries that carry only file_path, which is itself
 * nullable, so a reader must check both the list and each path.
 */
package com.dornelix.spartly.pojo.image

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The images of one title; either list may be null.
 */
data class Image(
    @SerializedName("backdrops")
    val backdrops: List<ImageFile>?,
    @SerializedName("posters")
    val posters: List<ImageFile>?
) : Serializable {
    data class ImageFile(
        @SerializedName("file_path")
        val filePath: String?
    ) : Serializable
}
