package com.dornelix.spartly.pojo.popularPeople.info

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A person's pictures; profiles may be null.
 */
data class ProfileImage(
    @SerializedName("profiles")
    val profiles: List<Profile>?
) : Serializable
