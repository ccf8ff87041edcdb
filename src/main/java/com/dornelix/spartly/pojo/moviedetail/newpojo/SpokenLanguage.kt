/*
 * Keeps only a language's "name"; Gson skips any other keys.
 */
package com.dornelix.spartly.pojo.moviedetail.newpojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SpokenLanguage(
    @SerializedName("name")
    val name: String?
) : Serializable
