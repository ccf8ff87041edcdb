package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One cast entry; callers skip entries without an id or a name.
 */
data class Cast(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("character")
    val character: String?,
    @SerializedName("profile_path")
    val profilePath: String?
) : Serializable
