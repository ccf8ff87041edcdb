package com.dornelix.spartly.pojo.tvdetail

import g9.c_2

import java.io.Serializable

/**
 * Data class representing a network associated with a TV show.
 * @param name Name of the network.
 * @param logoPath Path to the logo of the network.
 */
data class Network(
    @field:c_2("name") val name: String?,
    @field:c_2("logo_path") val logoPath: String?
) : Serializable
