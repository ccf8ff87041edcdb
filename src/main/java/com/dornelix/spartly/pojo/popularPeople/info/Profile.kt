/*
 * One entry of a person's pictures; only file_path is read, and it may be null.
 */
package com.dornelix.spartly.pojo.popularPeople.info

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Profile(
    @SerializedName("file_path")
    val filePath: String?
) : Serializable
