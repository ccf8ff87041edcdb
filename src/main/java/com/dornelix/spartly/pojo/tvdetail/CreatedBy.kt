package com.dornelix.spartly.pojo.tvdetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing the creator of a TV show.
 * @param name Name of the creator.
 */
data class CreatedBy(
    @field:SerializedName("name") val name: String?
) : Serializable
