/*
 * Maps one video entry's "id", "key" and "name" strings, each left null when its key is missing.
 */
package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoResult(
    @SerializedName("id")
    val id: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?
) : Serializable
