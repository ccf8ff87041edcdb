/*
 * Groups one country's entries: iso31661 comes from the "iso_3166_1" key, with the nested
 * "release_dates" list alongside it.
 */
package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReleaseResult(
    @SerializedName("iso_3166_1")
    val iso31661: String?,
    @SerializedName("release_dates")
    val releaseDates: List<ReleaseDate>?
) : Serializable
