package com.dornelix.spartly.pojo.tvdetail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class representing a network associated with a TV show.
 * @param name Name of the network.
 * @param logoPath Path to the logo of the network.
 */
data class Network(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("logo_path") val logoPath: String?
) : Serializable
