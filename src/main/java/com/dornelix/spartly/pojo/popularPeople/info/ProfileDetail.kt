package com.dornelix.spartly.pojo.popularPeople.info

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A person's details. Dates are yyyy-MM-dd; deathday is null for the living.
 */
data class ProfileDetail(
    @SerializedName("biography")
    val biography: String?,
    @SerializedName("place_of_birth")
    val placeOfBirth: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("deathday")
    val deathday: String?,
    @SerializedName("also_known_as")
    val alsoKnownAs: List<String>?
) : Serializable
